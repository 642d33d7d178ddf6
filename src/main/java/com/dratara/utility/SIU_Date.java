package com.dratara.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** A date, parsed from text or given, that can be spread into fields and rebuilt from them. */
public class SIU_Date {

    private Date date;
    public int _anno;
    public int _mese;
    public int _giorno;
    public int _ora;
    public int _minuti;
    public int _secondi;

    /** Parses text with format; the date is null when it does not parse. */
    public SIU_Date(String text, String format, Locale locale) {
        try {
            date = new SimpleDateFormat(format, locale).parse(text);
        } catch (ParseException e) {
            date = null;
        }
    }

    public SIU_Date(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    /** The time as HH:mm:ss. */
    public String getMySqlTime() {
        return new SimpleDateFormat("HH:mm:ss").format(date);
    }

    /** Spreads the date into the fields, _anno the full year and _mese from 1 to 12. */
    public void FixDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        _anno = calendar.get(Calendar.YEAR);
        _mese = calendar.get(Calendar.MONTH) + 1;
        _giorno = calendar.get(Calendar.DAY_OF_MONTH);
        _ora = calendar.get(Calendar.HOUR_OF_DAY);
        _minuti = calendar.get(Calendar.MINUTE);
        _secondi = calendar.get(Calendar.SECOND);
    }

    /** Rebuilds the date from the fields. */
    public void reset() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(_anno, _mese - 1, _giorno, _ora, _minuti, _secondi);
        date = calendar.getTime();
    }
}
