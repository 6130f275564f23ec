package fr.callarex.acquisitionextend;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * Callback fired once acquisition post-treatments have finished; implementations may fail with
 * AppliException.
 */
public interface AcqPostTreatmentsDoneListener
{
	/**
	 * Notification de la fin des post-traitements d'acquisition.
	 */
	public void	acqPostTreatmentsDone() throws AppliException;
}	// AcqPostTreatmentsDoneListener
