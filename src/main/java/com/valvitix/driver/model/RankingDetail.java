/*
 * Holds one scored ranking line. Its total is points times multiplier.
 */
package com.valvitix.driver.model;

public class RankingDetail {
    private String nombre;
    private String fecha;
    private Float multiplicador;
    private Float puntos;

    public String getNombre() {
        return nombre;
    }

    public String getFecha() {
        return fecha;
    }

    public Float getPuntos() {
        return puntos != null ? puntos: 0;
    }

    public Float getMultiplicador() {
        return multiplicador != null ? multiplicador: 1;
    }

    /**
     * A missing multiplier counts as 1 and missing points as 0, so 5 points with no multiplier
     * total 5.0.
     */
    public Float getTotal(){
        return getPuntos()*getMultiplicador();
    }
}
