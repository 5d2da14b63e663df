/*
 * Carries one record of seven string properties through plain getters and setters, with no
 * validation, parsing or defaults, so every field reads null until its setter runs.
 */
package es.bridalix.miguelturraaldia.model.farmacia;

public class FarmaciaDTO {

	/**
	 * Values are stored exactly as given, and apertura and cierre are plain strings, so this class
	 * enforces no time format.
	 */
	private String farmacia;
	private String direccion;
	private String telefono;
	private String apertura;
	private String numFarm;
	private String cierre;
	private String poblacion;

	public String getFarmacia() {
		return farmacia;
	}

	public void setFarmacia(String farmacia) {
		this.farmacia = farmacia;
	}

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public String getTelefono() {
		return telefono;
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	public String getApertura() {
		return apertura;
	}

	public void setApertura(String apertura) {
		this.apertura = apertura;
	}

	public String getNumFarm() {
		return numFarm;
	}

	public void setNumFarm(String numFarm) {
		this.numFarm = numFarm;
	}

	public String getCierre() {
		return cierre;
	}

	public void setCierre(String cierre) {
		this.cierre = cierre;
	}

    public String getPoblacion() {
        return poblacion;
    }

    public void setPoblacion(String poblacion) {
        this.poblacion = poblacion;
    }
}
