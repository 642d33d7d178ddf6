/* Stand-in for the capture host's ticket bean, which can't be had here: plain getters and setters. */
package com.captured.parser.tickets;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Keeps every field in a private slot behind a getter and setter; setters store the argument as
 * given without checks or copies, so lists and dates stay shared with the caller and unset fields
 * read as null.
 */
public class TicketsBean {

    private String pnr;
    private String passeggero;
    private String numeroBiglietto;
    private String valuta;
    private String valutaStorno;
    private String fareCode;
    private String ccIata;
    private String isoCC;
    private BigDecimal importoBase;
    private BigDecimal importoTotale;
    private BigDecimal importoStorno;
    private Date dataEmissione;
    private List<String[]> tasse;
    private List<TrattaBean> scaliAerei;

    public String getPnr() {
        return pnr;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public String getPasseggero() {
        return passeggero;
    }

    public void setPasseggero(String passeggero) {
        this.passeggero = passeggero;
    }

    public String getNumeroBiglietto() {
        return numeroBiglietto;
    }

    public void setNumeroBiglietto(String numeroBiglietto) {
        this.numeroBiglietto = numeroBiglietto;
    }

    public String getValuta() {
        return valuta;
    }

    public void setValuta(String valuta) {
        this.valuta = valuta;
    }

    public String getValutaStorno() {
        return valutaStorno;
    }

    public void setValutaStorno(String valutaStorno) {
        this.valutaStorno = valutaStorno;
    }

    public String getFareCode() {
        return fareCode;
    }

    public void setFareCode(String fareCode) {
        this.fareCode = fareCode;
    }

    public String getCcIata() {
        return ccIata;
    }

    public void setCcIata(String ccIata) {
        this.ccIata = ccIata;
    }

    public String getIsoCC() {
        return isoCC;
    }

    public void setIsoCC(String isoCC) {
        this.isoCC = isoCC;
    }

    public BigDecimal getImportoBase() {
        return importoBase;
    }

    public void setImportoBase(BigDecimal importoBase) {
        this.importoBase = importoBase;
    }

    public BigDecimal getImportoTotale() {
        return importoTotale;
    }

    public void setImportoTotale(BigDecimal importoTotale) {
        this.importoTotale = importoTotale;
    }

    public BigDecimal getImportoStorno() {
        return importoStorno;
    }

    public void setImportoStorno(BigDecimal importoStorno) {
        this.importoStorno = importoStorno;
    }

    public Date getDataEmissione() {
        return dataEmissione;
    }

    public void setDataEmissione(Date dataEmissione) {
        this.dataEmissione = dataEmissione;
    }

    public List<String[]> getTasse() {
        return tasse;
    }

    public void setTasse(List<String[]> tasse) {
        this.tasse = tasse;
    }

    public List<TrattaBean> getScaliAerei() {
        return scaliAerei;
    }

    public void setScaliAerei(List<TrattaBean> scaliAerei) {
        this.scaliAerei = scaliAerei;
    }
}
