/*
 * Equipment values, of which each Exercise carries a set.
 */
package pl.dalrolix.app.domain.model

enum class Equipment {
    BRAK,
    DRAZEK,
    PORECZE,
    GUMY,
    KOLKA,
    SCIANA,
    PODWYZSZENIE,
}
