/*
 * Shows a seven-day forecast from one TiempoDTO that holds each day in its own field. The row
 * position picks the day through getDay. The bind reformats that day's date and loads three remote
 * icons by the names the day supplies. It then fills the temperature, humidity, moon and wind text
 * with their units. getItemCount fixes the row count at seven, so only positions 0 to 6 are
 * requested.
 */
package es.bridalix.miguelturraaldia.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import es.bridalix.miguelturraaldia.R;
import es.bridalix.miguelturraaldia.model.tiempo.Day;
import es.bridalix.miguelturraaldia.model.tiempo.TiempoDTO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TiempoAdapter extends RecyclerView.Adapter<TiempoAdapter.ViewHolder> {

    private TiempoDTO tiempo;
    private WebView articleView;
    private Context mContext;

    public TiempoAdapter(TiempoDTO tiempo, Context mContext) {
        this.tiempo = tiempo;
        this.mContext = mContext;
    }

    public TiempoDTO getTiempo() {
        return tiempo;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tiempo, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Maps a row position to a day field, 0 to getDay1 up to 6 to getDay7; any other value also
     * returns getDay1.
     */
    private Day getDay(int i) {
        switch(i) {
            case 0:
                return this.tiempo.getDay1();
            case 1:
                return this.tiempo.getDay2();
            case 2:
                return this.tiempo.getDay3();
            case 3:
                return this.tiempo.getDay4();
            case 4:
                return this.tiempo.getDay5();
            case 5:
                return this.tiempo.getDay6();
            case 6:
                return this.tiempo.getDay7();
            default:
                return this.tiempo.getDay1();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        Day day = getDay(position);

        // Stays empty when the date can't be parsed, so the row then shows no date.
        String fecha = "";
        try {
            String time = day.getDate();
            // The pattern 'yyyy-M-d' accepts one- or two-digit months and days. The result is the
            // weekday name, ' - ', then a two-digit day, full month name and year; both parts use
            // the device's default locale.
            final Date value = new SimpleDateFormat("yyyy-M-d", Locale.ENGLISH).parse(time);
            final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());

            fecha = dateFormatter.format(value);

            final SimpleDateFormat newFormat = new SimpleDateFormat("EEEE");
            fecha = newFormat.format(value) + " - " + fecha;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Each icon URL is the day's icon name plus '.png' on a fixed path, and Picasso shows the
        // placeholder until the image loads.
        Picasso.get().load("https://v5i.tutiempo.net/wi/01/90/"+day.getIcon()+".png").placeholder(R.drawable.placeholder).into(viewHolder.iconTiempo);
        Picasso.get().load("https://v5i.tutiempo.net/wmi/02/"+day.getMoonPhasesIcon()+".png").placeholder(R.drawable.placeholder).into(viewHolder.iconLuna);
        Picasso.get().load("https://v5i.tutiempo.net/wd/big/black/"+day.getIconWind()+".png").placeholder(R.drawable.placeholder).into(viewHolder.iconViento);

        viewHolder.fecha.setText(fecha);
        viewHolder.prediccion.setText(day.getText());
        // Values are inserted as the day returns them, with units added here: a minimum of 3 shows
        // as 'Min: 3ºC'.
        viewHolder.minTem.setText("Min: "+day.getTemperatureMin()+"ºC");
        viewHolder.maxTem.setText("Max: "+day.getTemperatureMax()+"ºC");
        viewHolder.humedad.setText("Humedad: "+day.getHumidity()+"%");
        // Moonrise and moonset are joined by '-' exactly as the day gives them.
        viewHolder.faseLunar.setText(day.getMoonrise()+"-"+day.getMoonset());
        viewHolder.viento.setText(day.getWind()+"km/h");
        viewHolder.vientoDireccion.setText("Dirección: "+day.getWindDirection());
    }

    /**
     * Returns 0 while no forecast is set; otherwise the count stays at seven whatever the day
     * fields hold.
     */
    @Override
    public int getItemCount() {
        // seven-day forecast
        return tiempo == null ? 0 : 7;
    }

    /**
     * Caches the three icon views and eight text views of one view_tiempo row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iconTiempo;
        ImageView iconLuna;
        ImageView iconViento;
        TextView fecha;
        TextView prediccion;
        TextView minTem;
        TextView maxTem;
        TextView humedad;
        TextView faseLunar;
        TextView viento;
        TextView vientoDireccion;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            iconTiempo = itemView.findViewById(R.id.iconTiempo);
            iconLuna = itemView.findViewById(R.id.iconLuna);
            iconViento = itemView.findViewById(R.id.iconViento);
            fecha = itemView.findViewById(R.id.fecha);
            prediccion = itemView.findViewById(R.id.prediccion);
            minTem = itemView.findViewById(R.id.minTem);
            maxTem = itemView.findViewById(R.id.maxTem);
            humedad = itemView.findViewById(R.id.humedad);
            faseLunar = itemView.findViewById(R.id.faseLunar);
            viento = itemView.findViewById(R.id.viento);
            vientoDireccion = itemView.findViewById(R.id.vientoDireccion);
        }
    }
}
