/*
 * Records one set's result; repetitions and duration are both nullable.
 */
package pl.dalrolix.app.workout

data class SetInput(val repetitions: Int?, val durationSeconds: Int?)
