package fr.ralbetor.application.objet;

/**
 * Suivi de l'avancement d'une operation longue.
 */
public interface ObjProgressMonitor {

	public void setProgress(int nv);

	public int getMinimum();

	public void setMinimum(int m);

	public int getMaximum();

	public void setMaximum(int m);

	public void setNote(String note);

	public String getNote();

	/** @return vrai si l'utilisateur a annule l'operation */
	public boolean isCanceled();

	/** termine le suivi */
	public void close();
}
