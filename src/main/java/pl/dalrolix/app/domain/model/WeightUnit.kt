/*
 * Lists the two weight units a profile can choose between.
 */
package pl.dalrolix.app.domain.model

enum class WeightUnit {
    KG,
    LB,
}
