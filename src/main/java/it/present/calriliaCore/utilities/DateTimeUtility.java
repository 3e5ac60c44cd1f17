/*
 * Static helpers that build, split, parse, validate and compare dates held either as day, month
 * and year strings or as Date values. costruisciData and estraiValoriData are inverses for
 * slash-separated text, isValidDate relies on the strict check in buildDate, and
 * costruisciDatePerSdi produces the hyphen form that convert parses.
 */
package it.present.calriliaCore.utilities;

import it.present.calriliaCore.exceptions.CalriliaException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateTimeUtility {

	public static String costruisciData(String giorno, String mese, String anno) throws CalriliaException {
		String valore = "";
		if (giorno != null && !giorno.isEmpty())
			valore = new StringBuilder(giorno).append("/").toString();

		if (mese != null && !mese.isEmpty())
			valore = new StringBuilder(valore).append(mese).append("/").toString();

		if (anno != null && !anno.isEmpty())
			valore = new StringBuilder(valore).append(anno).toString();

		// The string is built first and then rejected when a day lacks a month or year, or a month
		// lacks a year: ("5","3","2020") gives "5/3/2020", (null,"3","2020") gives "3/2020", and
		// ("5",null,"2020") throws.
		if (giorno != null && !giorno.isEmpty() && (mese == null || mese.isEmpty() || anno == null || anno.isEmpty()))
			throw new CalriliaException("Impossibile costruire la data");

		if (mese != null && !mese.isEmpty() && (anno == null || anno.isEmpty()))
			throw new CalriliaException("Impossibile costruire la data");

		return valore;
	}

	public static void estraiValoriData(String valore, StringBuffer giorno, StringBuffer mese, StringBuffer anno) {
		if (valore == null || valore.isEmpty())
			return;

		// The count of parts decides the meaning: three are day/month/year, two are month/year,
		// one is the year. parseInt drops leading zeros, so "05/03/2020" appends "5", "3" and
		// "2020", and a non-numeric part throws NumberFormatException.
		String[] val = valore.split("/");

		if (val.length > 3)
			return;

		if (val.length == 3) {
			giorno.append(Integer.toString(Integer.parseInt(val[0])));
			mese.append(Integer.toString(Integer.parseInt(val[1])));
			anno.append(Integer.toString(Integer.parseInt(val[2])));
		}
		else if (val.length == 2) {
			mese.append(Integer.toString(Integer.parseInt(val[0])));
			anno.append(Integer.toString(Integer.parseInt(val[1])));
		}
		else if (val.length == 1)
			anno.append(Integer.toString(Integer.parseInt(val[0])));
	}

	public static int dateDiffDays(Date date) {
		int ret = 0;
		if (date != null) {
			Date today = new Date();

			// Counts whole days from date to now, truncated: 36 hours ago gives 1, and a future
			// date gives zero or a negative count.
			Long diff = (today.getTime() - date.getTime()) / (1000 * 60 * 60 * 24);
			ret = diff.intValue();
		}
		return ret;
	}

	public static String costruisciDatePerSdi(String giorno, String mese, String anno) {
		String ret = "";
		if (giorno != null && mese != null && anno != null)
			ret = new StringBuilder(giorno).append("-").append(mese).append("-").append(anno).toString();

		return ret;
	}

	public static Date buildDate(String day, String month, String year, boolean to) throws Exception {
		Date date = null;
		if (null != day && null != month && null != year && !day.isEmpty() && !month.isEmpty() && !year.isEmpty()) {
			GregorianCalendar cdate = new GregorianCalendar(Integer.valueOf(year).intValue(), Integer.valueOf(month).intValue() - 1, Integer.valueOf(day).intValue());
			// With leniency off, getTime rejects out-of-range fields such as day 31 of month 2 by
			// throwing instead of rolling over.
			cdate.setLenient(false);

			// 86399999 ms is one day minus a millisecond, so an end date reaches 23:59:59.999 of
			// that day.
			if (to)
				date = new Date(cdate.getTime().getTime() + 86399999);
			else
				date = cdate.getTime();
		}

		return date;
	}

	public static boolean validateInterval(Date dateFrom, Date dateTo) {
		try {
			if (dateFrom == null || dateTo == null)
				return true;

			// Equal dates give false; a missing end of the interval counts as valid.
			return dateFrom.before(dateTo);
		}
		catch (Exception e) {
			return true;
		}
	}

	public static boolean isValidDate(String day, String month, String year) {
		try {
			Date date = buildDate(day, month, year, false);
			if (date != null)
				return true;
			else
				return false;
		}
		catch (Exception e) {
			return false;
		}
	}
	
	public static Date convert(String data) throws Exception {
		// SimpleDateFormat is lenient by default, so an out-of-range day such as 32-01-2020 rolls
		// into the next month.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		return sdf.parse(data);
	}

	public static boolean isDataFutura(Date dataFutura) throws Exception {
		Calendar oggi = GregorianCalendar.getInstance(Locale.ITALY);
		Calendar data = Calendar.getInstance();
		data.setTime(dataFutura);
		// The comparison is between instants, so the time of day matters, and an equal instant is
		// neither future nor past.
		if(data.after(oggi))
			return true;
		return false;
	}
	
	public static boolean isDataPassata(Date dataPassata) throws Exception {
		Calendar oggi = GregorianCalendar.getInstance(Locale.ITALY);
		Calendar data = Calendar.getInstance();
		data.setTime(dataPassata);
		if(data.before(oggi))
			return true;
		return false;
	}

}
