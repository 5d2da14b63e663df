package es.bridalix.miguelturraaldia.model.tiempo;

/**
 * Gson model of one entry of the forecast's "hour_hour" block. Nothing reads its fields, so none
 * are mapped.
 */
public class Hour {
}
