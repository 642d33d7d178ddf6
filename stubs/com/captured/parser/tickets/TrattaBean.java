/* Stand-in for the capture host's ticket bean, which can't be had here: plain getters and setters. */
package com.captured.parser.tickets;

import java.util.Date;

/**
 * Keeps every field in a private slot with a plain getter and setter; nothing is validated, and
 * the Boolean stopover reads as null until set.
 */
public class TrattaBean {

    private String vettore;
    private String numeroVolo;
    private String classe;
    private String partenza;
    private String arrivo;
    private String oraPartenza;
    private Date dataPartenza;
    private Boolean stopover;

    public String getVettore() {
        return vettore;
    }

    public void setVettore(String vettore) {
        this.vettore = vettore;
    }

    public String getNumeroVolo() {
        return numeroVolo;
    }

    public void setNumeroVolo(String numeroVolo) {
        this.numeroVolo = numeroVolo;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public String getPartenza() {
        return partenza;
    }

    public void setPartenza(String partenza) {
        this.partenza = partenza;
    }

    public String getArrivo() {
        return arrivo;
    }

    public void setArrivo(String arrivo) {
        this.arrivo = arrivo;
    }

    public String getOraPartenza() {
        return oraPartenza;
    }

    public void setOraPartenza(String oraPartenza) {
        this.oraPartenza = oraPartenza;
    }

    public Date getDataPartenza() {
        return dataPartenza;
    }

    public void setDataPartenza(Date dataPartenza) {
        this.dataPartenza = dataPartenza;
    }

    public Boolean getStopover() {
        return stopover;
    }

    public void setStopover(Boolean stopover) {
        this.stopover = stopover;
    }
}
