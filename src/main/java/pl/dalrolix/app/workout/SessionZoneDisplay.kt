/*
 * Plain value holding what a session zone view shows; nextLabel is optional.
 */
package pl.dalrolix.app.workout

data class SessionZoneDisplay(
    val zone: SessionZone,
    val exerciseName: String,
    val bigText: String,
    val nextLabel: String?,
)
