package es.bridalix.miguelturraaldia.model.tiempo;

/**
 * Gson model of the forecast's "information" block. Nothing reads its fields, so none are mapped.
 */
public class Information {
}
