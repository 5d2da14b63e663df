/*
 * Fills a bus-times view once: it writes fixed Spanish labels, then works out the next departure
 * from Miguelturra and from Ciudad Real for each of seven lines. Each setProx method reads
 * timetables from the static "HH:mm" string arrays in AutobusHora and uses getDateFromString to
 * turn every entry into a Date on today's date at that time. It takes the first entry later than
 * now as "Hoy a las …". When no entry is left today, or getDateOfWeek says the line doesn't run
 * today, it shows the array's first entry with the day of the next service in front. All work runs
 * from the constructor, so the texts reflect the clock at construction.
 */
package es.bridalix.miguelturraaldia.common;

import android.view.View;
import android.widget.TextView;

import es.bridalix.miguelturraaldia.R;
import es.bridalix.miguelturraaldia.model.autobuses.AutobusHora;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AutobusesProximosAdapter {

    /**
     * The root view whose TextViews are written; the setters receive it as a parameter rather than
     * reading this field.
     */
    private View view;

    /**
     * Constructing the adapter is what fills the view; nothing in this class recomputes the texts
     * later, so they stay as they were at this moment.
     */
    public AutobusesProximosAdapter(View view) {
        this.view = view;
        prepareProximos(this.view);
    }

    /**
     * The view must contain every id used here and in the setProx methods, each a TextView; a
     * missing id makes findViewById return null and setText throw NullPointerException.
     */
    private void prepareProximos(View view) {
        ((TextView) view.findViewById(R.id.txtTitulo)).setText("Próximos autobuses por línea:");
        ((TextView) view.findViewById(R.id.linea1)).setText("Línea 1:");
        ((TextView) view.findViewById(R.id.linea2)).setText("Línea 2:");
        ((TextView) view.findViewById(R.id.linea3)).setText("Línea 3:");
        ((TextView) view.findViewById(R.id.linea4)).setText("Línea 4:");
        ((TextView) view.findViewById(R.id.lineaV)).setText("Línea Búho:");
        ((TextView) view.findViewById(R.id.lineaS)).setText("Línea Sábado:");
        ((TextView) view.findViewById(R.id.lineaD)).setText("Línea Domingos/Festivos:");
        ((TextView) view.findViewById(R.id.info)).setText("* Las referencias horarias corresponden en Ciudad Real para la parada ubicada en la plaza de San Francisco y en Miguelturra para la parada de la calle Ancha.");
        ((TextView) view.findViewById(R.id.oriMig1)).setText("Desde Miguelturra");
        ((TextView) view.findViewById(R.id.oriMig2)).setText("Desde Miguelturra");
        ((TextView) view.findViewById(R.id.oriMig3)).setText("Desde Miguelturra");
        ((TextView) view.findViewById(R.id.oriMig4)).setText("Desde Miguelturra");
        ((TextView) view.findViewById(R.id.oriMigV)).setText("Desde Miguelturra");
        ((TextView) view.findViewById(R.id.oriMigS)).setText("Desde Miguelturra");
        ((TextView) view.findViewById(R.id.oriMigD)).setText("Desde Miguelturra");
        ((TextView) view.findViewById(R.id.oriCR1)).setText("Desde Ciudad Real");
        ((TextView) view.findViewById(R.id.oriCR2)).setText("Desde Ciudad Real");
        ((TextView) view.findViewById(R.id.oriCR3)).setText("Desde Ciudad Real");
        ((TextView) view.findViewById(R.id.oriCR4)).setText("Desde Ciudad Real");
        ((TextView) view.findViewById(R.id.oriCRV)).setText("Desde Ciudad Real");
        ((TextView) view.findViewById(R.id.oriCRS)).setText("Desde Ciudad Real");
        ((TextView) view.findViewById(R.id.oriCRD)).setText("Desde Ciudad Real");
        // Obtener próximos autobuses
        setProx1(view);
        // Each setter computes its own line from the clock and the timetables, so the order of
        // these calls doesn't change any result.
        setProx2(view);
        setProx3(view);
        setProx4(view);
        setProxV(view);
        setProxS(view);
        setProxD(view);
    }

    /**
     * Line 1 runs Monday to Friday (Calendar values 2..6). Saturday, and Friday after its last
     * bus, show Monday's first bus; Sunday shows tomorrow's. Each timetable array must be
     * non-empty, sorted ascending and hold zero-padded "HH:mm" strings, because the first later
     * entry is taken as the next bus.
     */
    private void setProx1(View view) {
        // Taken once per method, so both scans compare against the same instant; entries are built
        // on today's date, so only the time of day decides.
        Date actual = new Date();
        // Fallbacks used when no entry is later today or the line doesn't run today: the first
        // departure, which later gets a day prefix.
        String mig = AutobusHora.lin1Mig[0];
        String ciu = AutobusHora.lin1Ciu[0];
        if (getDateOfWeek() > Calendar.SUNDAY && getDateOfWeek() < Calendar.SATURDAY) {
            for (String aux: AutobusHora.lin1Mig) {
                Date auxdate = getDateFromString(aux);
                int comparison = auxdate.compareTo(actual);
                // Date.compareTo returns exactly -1, 0 or 1, so this picks the first entry
                // strictly later than now; with entries "07:00", "14:30", "21:00" at 14:10 it
                // gives "Hoy a las 14:30".
                if (comparison == 1) {
                    // Formatted from the parsed Date rather than copied from aux, so the text is
                    // in HH:mm form.
                    mig = "Hoy a las " + getStringHourFromDate(auxdate);
                    break;
                } else {
                    // The "Mañana" prefix ("Lunes" on Friday) is added only when the scan
                    // reaches the last entry without a break. That entry is matched by
                    // re-formatting it and comparing it with the array's last string, so entries
                    // must already be in exact "HH:mm" form.
                    if (getStringHourFromDate(auxdate).equals(AutobusHora.lin1Mig[AutobusHora.lin1Mig.length - 1])) {
                        // If the last time also appears earlier in the array, the prefix is added
                        // again at each match. Example: on a Friday at 22:30 with "07:00",
                        // "14:30", "21:00", no entry is later, the last is reached and mig becomes
                        // "Lunes a las 07:00".
                        mig = (getDateOfWeek() == Calendar.FRIDAY ? "Lunes" : "Mañana") + " a las " + mig;
                    }
                }
            }
            // The Ciudad Real scan is independent of the Miguelturra one, so the two directions
            // can show different days, e.g. "Hoy" for one and "Mañana" for the other.
            for (String aux: AutobusHora.lin1Ciu) {
                Date auxdate = getDateFromString(aux);
                int comparison = auxdate.compareTo(actual);
                if (comparison == 1) {
                    ciu = "Hoy a las " + getStringHourFromDate(auxdate);
                    break;
                } else {
                    if (getStringHourFromDate(auxdate).equals(AutobusHora.lin1Ciu[AutobusHora.lin1Ciu.length - 1])) {
                        ciu = (getDateOfWeek() == Calendar.FRIDAY ? "Lunes" : "Mañana") + " a las " + ciu;
                    }
                }
            }
        } else if (getDateOfWeek() == Calendar.SATURDAY) {
            ciu = "Lunes a las " + ciu;
            mig = "Lunes a las " + mig;
        } else {
            ciu = "Mañana a las " + ciu;
            mig = "Mañana a las " + mig;
        }
        ((TextView) view.findViewById(R.id.proximoMig1)).setText(mig);
        ((TextView) view.findViewById(R.id.proximoCR1)).setText(ciu);
    }

    /**
     * Same selection as setProx1, on the lin2 arrays and the proximoMig2/proximoCR2 views, with
     * the same preconditions on the arrays.
     */
    private void setProx2(View view) {
        Date actual = new Date();
        String mig = AutobusHora.lin2Mig[0];
        String ciu = AutobusHora.lin2Ciu[0];
        if (getDateOfWeek() > Calendar.SUNDAY && getDateOfWeek() < Calendar.SATURDAY) {
            for (String aux: AutobusHora.lin2Mig) {
                Date auxdate = getDateFromString(aux);
                int comparison = auxdate.compareTo(actual);
                if (comparison == 1) {
                    mig = "Hoy a las " + getStringHourFromDate(auxdate);
                    break;
                } else {
                    if (getStringHourFromDate(auxdate).equals(AutobusHora.lin2Mig[AutobusHora.lin2Mig.length - 1])) {
                        mig = (getDateOfWeek() == Calendar.FRIDAY ? "Lunes" : "Mañana") + " a las " + mig;
                    }
                }
            }
            for (String aux: AutobusHora.lin2Ciu) {
                Date auxdate = getDateFromString(aux);
                int comparison = auxdate.compareTo(actual);
                if (comparison == 1) {
                    ciu = "Hoy a las " + getStringHourFromDate(auxdate);
                    break;
                } else {
                    if (getStringHourFromDate(auxdate).equals(AutobusHora.lin2Ciu[AutobusHora.lin2Ciu.length - 1])) {
                        ciu = (getDateOfWeek() == Calendar.FRIDAY ? "Lunes" : "Mañana") + " a las " + ciu;
                    }
                }
            }
        } else if (getDateOfWeek() == Calendar.SATURDAY) {
            ciu = "Lunes a las " + ciu;
            mig = "Lunes a las " + mig;
        } else {
            ciu = "Mañana a las " + ciu;
            mig = "Mañana a las " + mig;
        }
        ((TextView) view.findViewById(R.id.proximoMig2)).setText(mig);
        ((TextView) view.findViewById(R.id.proximoCR2)).setText(ciu);
    }

    /**
     * Same selection as setProx1, on the lin3 arrays and the proximoMig3/proximoCR3 views, with
     * the same preconditions on the arrays.
     */
    private void setProx3(View view) {
        Date actual = new Date();
        String mig = AutobusHora.lin3Mig[0];
        String ciu = AutobusHora.lin3Ciu[0];
        if (getDateOfWeek() > Calendar.SUNDAY && getDateOfWeek() < Calendar.SATURDAY) {
            for (String aux: AutobusHora.lin3Mig) {
                Date auxdate = getDateFromString(aux);
                int comparison = auxdate.compareTo(actual);
                if (comparison == 1) {
                    mig = "Hoy a las " + getStringHourFromDate(auxdate);
                    break;
                } else {
                    if (getStringHourFromDate(auxdate).equals(AutobusHora.lin3Mig[AutobusHora.lin3Mig.length - 1])) {
                        mig = (getDateOfWeek() == Calendar.FRIDAY ? "Lunes" : "Mañana") + " a las " + mig;
                    }
                }
            }
            for (String aux: AutobusHora.lin3Ciu) {
                Date auxdate = getDateFromString(aux);
                int comparison = auxdate.compareTo(actual);
                if (comparison == 1) {
                    ciu = "Hoy a las " + getStringHourFromDate(auxdate);
                    break;
                } else {
                    if (getStringHourFromDate(auxdate).equals(AutobusHora.lin3Ciu[AutobusHora.lin3Ciu.length - 1])) {
                        ciu = (getDateOfWeek() == Calendar.FRIDAY ? "Lunes" : "Mañana") + " a las " + ciu;
                    }
                }
            }
        } else if (getDateOfWeek() == Calendar.SATURDAY) {
            ciu = "Lunes a las " + ciu;
            mig = "Lunes a las " + mig;
        } else {
            ciu = "Mañana a las " + ciu;
            mig = "Mañana a las " + mig;
        }
        ((TextView) view.findViewById(R.id.proximoMig3)).setText(mig);
        ((TextView) view.findViewById(R.id.proximoCR3)).setText(ciu);
    }

    /**
     * Same selection as setProx1, on the lin4 arrays and the proximoMig4/proximoCR4 views, with
     * the same preconditions on the arrays.
     */
    private void setProx4(View view) {
        Date actual = new Date();
        String mig = AutobusHora.lin4Mig[0];
        String ciu = AutobusHora.lin4Ciu[0];
        if (getDateOfWeek() > Calendar.SUNDAY && getDateOfWeek() < Calendar.SATURDAY) {
            for (String aux: AutobusHora.lin4Mig) {
                Date auxdate = getDateFromString(aux);
                int comparison = auxdate.compareTo(actual);
                if (comparison == 1) {
                    mig = "Hoy a las " + getStringHourFromDate(auxdate);
                    break;
                } else {
                    if (getStringHourFromDate(auxdate).equals(AutobusHora.lin4Mig[AutobusHora.lin4Mig.length - 1])) {
                        mig = (getDateOfWeek() == Calendar.FRIDAY ? "Lunes" : "Mañana") + " a las " + mig;
                    }
                }
            }
            for (String aux: AutobusHora.lin4Ciu) {
                Date auxdate = getDateFromString(aux);
                int comparison = auxdate.compareTo(actual);
                if (comparison == 1) {
                    ciu = "Hoy a las " + getStringHourFromDate(auxdate);
                    break;
                } else {
                    if (getStringHourFromDate(auxdate).equals(AutobusHora.lin4Ciu[AutobusHora.lin4Ciu.length - 1])) {
                        ciu = (getDateOfWeek() == Calendar.FRIDAY ? "Lunes" : "Mañana") + " a las " + ciu;
                    }
                }
            }
        } else if (getDateOfWeek() == Calendar.SATURDAY) {
            ciu = "Lunes a las " + ciu;
            mig = "Lunes a las " + mig;
        } else {
            mig = "Mañana a las " + mig;
            ciu = "Mañana a las " + ciu;
        }
        ((TextView) view.findViewById(R.id.proximoMig4)).setText(mig);
        ((TextView) view.findViewById(R.id.proximoCR4)).setText(ciu);
    }

    /**
     * Búho line: both arrays must be non-empty, sorted ascending and in zero-padded HH:mm form, as
     * for the weekday lines, because the first later entry is taken as the next bus.
     */
    private void setProxV(View view) {
        Date actual = new Date();
        String mig = AutobusHora.linVMig[0];
        String ciu = AutobusHora.linVCiu[0];
        // Calendar.FRIDAY is 6 and SATURDAY 7; only on these two days is the timetable scanned.
        if (getDateOfWeek() == Calendar.FRIDAY || getDateOfWeek() == Calendar.SATURDAY) {
            for (String aux: AutobusHora.linVMig) {
                Date auxdate = getDateFromString(aux);
                int comparison = auxdate.compareTo(actual);
                if (comparison == 1) {
                    mig = "Hoy a las " + getStringHourFromDate(auxdate);
                    break;
                } else if (getDateOfWeek() == Calendar.FRIDAY && aux.equals(AutobusHora.linVMig[3]) && comparison == -1) {
                    mig = "Mañana a las " + mig;
                }
                else if (getDateOfWeek() == Calendar.SATURDAY && getStringHourFromDate(auxdate).equals(AutobusHora.linVMig[AutobusHora.linVMig.length - 1])) {
                    mig = "Viernes a las " + mig;
                }
            }
            for (String aux: AutobusHora.linVCiu) {
                Date auxdate = getDateFromString(aux);
                int comparison = auxdate.compareTo(actual);
                if (comparison == 1) {
                    ciu = "Hoy a las " + getStringHourFromDate(auxdate);
                    break;
                } else if (getDateOfWeek() == Calendar.FRIDAY && aux.equals(AutobusHora.linVCiu[3]) && comparison == -1) {
                    ciu = "Mañana a las " + ciu;
                }
                else if (getDateOfWeek() == Calendar.SATURDAY && getStringHourFromDate(auxdate).equals(AutobusHora.linVCiu[AutobusHora.linVCiu.length - 1])) {
                    ciu = "Viernes a las " + ciu;
                }
            }
        } else if (getDateOfWeek() == Calendar.THURSDAY){
            ciu = "Mañana a las " + ciu;
            mig = "Mañana a las " + mig;
        } else {
            // Sunday to Wednesday fall here, with the next service on Friday.
            ciu = "Viernes a las " + ciu;
            mig = "Viernes a las " + mig;
        }
        ((TextView) view.findViewById(R.id.proximoMigV)).setText(mig);
        ((TextView) view.findViewById(R.id.proximoCRV)).setText(ciu);
    }

    /**
     * Saturday line: the timetable is scanned only on Saturday, and after the last bus the first
     * entry is shown for the following Saturday.
     */
    private void setProxS(View view) {
        Date actual = new Date();
        String mig = AutobusHora.linSMig[0];
        String ciu = AutobusHora.linSCiu[0];
        if (getDateOfWeek() == Calendar.SATURDAY) {
            for (String aux: AutobusHora.linSMig) {
                Date auxdate = getDateFromString(aux);
                int comparison = auxdate.compareTo(actual);
                if (comparison == 1) {
                    mig = "Hoy a las " + getStringHourFromDate(auxdate);
                    break;
                }
                else if (getStringHourFromDate(auxdate).equals(AutobusHora.linSMig[AutobusHora.linSMig.length - 1])) {
                    mig = "Sábado a las " + mig;
                }
            }
            for (String aux: AutobusHora.linSCiu) {
                Date auxdate = getDateFromString(aux);
                int comparison = auxdate.compareTo(actual);
                if (comparison == 1) {
                    ciu = "Hoy a las " + getStringHourFromDate(auxdate);
                    break;
                }
                else if (getStringHourFromDate(auxdate).equals(AutobusHora.linSCiu[AutobusHora.linSCiu.length - 1])) {
                    ciu = "Sábado a las " + ciu;
                }
            }
        } else if (getDateOfWeek() == Calendar.FRIDAY){
            ciu = "Mañana a las " + ciu;
            mig = "Mañana a las " + mig;
        } else {
            // Sunday to Thursday fall here.
            ciu = "Sábado a las " + ciu;
            mig = "Sábado a las " + mig;
        }
        ((TextView) view.findViewById(R.id.proximoMigS)).setText(mig);
        ((TextView) view.findViewById(R.id.proximoCRS)).setText(ciu);
    }

    /**
     * Sunday line: only when Calendar reports SUNDAY (1) is the timetable scanned; the arrays
     * carry the same preconditions as the other lines.
     */
    private void setProxD(View view) {
        Date actual = new Date();
        String mig = AutobusHora.linDMig[0];
        String ciu = AutobusHora.linDCiu[0];
        if (getDateOfWeek() == Calendar.SUNDAY) {
            for (String aux: AutobusHora.linDMig) {
                Date auxdate = getDateFromString(aux);
                int comparison = auxdate.compareTo(actual);
                if (comparison == 1) {
                    mig = "Hoy a las " + getStringHourFromDate(auxdate);
                    break;
                }
                else if (getStringHourFromDate(auxdate).equals(AutobusHora.linDMig[AutobusHora.linDMig.length - 1])) {
                    mig = "Próximo D/F a las " + mig;
                }
            }
            for (String aux: AutobusHora.linDCiu) {
                Date auxdate = getDateFromString(aux);
                int comparison = auxdate.compareTo(actual);
                if (comparison == 1) {
                    ciu = "Hoy a las " + getStringHourFromDate(auxdate);
                    break;
                }
                else if (getStringHourFromDate(auxdate).equals(AutobusHora.linDCiu[AutobusHora.linDCiu.length - 1])) {
                    ciu = "Próximo D/F a las " + ciu;
                }
            }
        } else if (getDateOfWeek() == Calendar.SATURDAY){
            ciu = "Mañana a las " + ciu;
            mig = "Mañana a las " + mig;
        } else {
            // Monday to Friday fall here; only the day of the week is checked when choosing the
            // label.
            ciu = "Domingo a las " + ciu;
            mig = "Domingo a las " + mig;
        }
        ((TextView) view.findViewById(R.id.proximoMigD)).setText(mig);
        ((TextView) view.findViewById(R.id.proximoCRD)).setText(ciu);
    }

    /*
     * Obtiene un Date a partir de un String con formato (HH:mm)
     */
    private Date getDateFromString(String date) {
        // Returned when parsing fails: the current time at entry, which is never earlier than the
        // caller's actual.
        Date auxdate = new Date();
        try {
            // The parse only validates the string, and its result is overwritten below. A lenient
            // parse also accepts "7:30", but then substring(0, 2) is "7:" and Integer.parseInt
            // throws NumberFormatException, which is not caught here.
            auxdate = new SimpleDateFormat("HH:mm", Locale.ENGLISH).parse(date);
            // Calendar.getInstance() starts at now in the default time zone, so the result keeps
            // today's date and the current seconds and milliseconds; only hour and minute are
            // replaced. For example, "08:05" read at 14:10:37 gives 08:05:37 today.
            Calendar cal = Calendar.getInstance();
            // Fixed positions 0–1 and 3–4 assume a two-digit hour, a separator, then two-digit
            // minutes.
            cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(date.substring(0, 2)));
            cal.set(Calendar.MINUTE, Integer.parseInt(date.substring(3, 5)));
            auxdate = cal.getTime();
            return auxdate;
        } catch (ParseException e) {
            return auxdate;
        }
    }

    /*
     * Obtiene un String con formato (HH:mm) a partir de un Date.
     */
    private String getStringHourFromDate(Date date) {
        // Uses the default time zone, as Calendar.getInstance() does, so a Date built by
        // getDateFromString formats back to the same zero-padded string; the last-entry matches in
        // the setProx methods depend on this.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        return formatter.format(date);
    }

    /*
     * Devuelve el día de la semana de la fecha actual
     * (1, 2, ..., 7). Primero Domingo y último Sábado
     */
    public  int getDateOfWeek(){
        // Reads the clock on every call, and the setProx methods call it several times in one
        // evaluation.
        Date actual = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(actual);
        return cal.get(Calendar.DAY_OF_WEEK);
    }
}
