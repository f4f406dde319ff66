/*
 * Names the two phases a session can be in, carried by SessionZoneDisplay.
 */
package pl.dalrolix.app.workout

enum class SessionZone { PRACA, ODPOCZYNEK }
