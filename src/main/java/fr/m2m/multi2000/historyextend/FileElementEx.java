/*
 * Maps a file element's application type code to an image file name: codes 0 and 1 give
 * pa_angular.png, 2 to 4 their own images, and any other code null.
 */
package fr.m2m.multi2000.historyextend;

import fr.m2m.multi2000.history.FileElement;

public class FileElementEx extends FileElement 
{
	public static final int TYPE_UNKNOWN = 0;
	public static final int TYPE_ANGULAR = 1;
	public static final int TYPE_LINEAR = 2;
	public static final int TYPE_TFM_LINEAR = 3;
	public static final int TYPE_PWI_LINEAR = 4;
	
	/**
	 * Retourne l'url de l'image associee au fichier
	 */
	@Override
	public String getImageSavedURL()
	{
		int type = getApplicationType();
		
		String url = null;
		
		switch (type)
		{
			case TYPE_UNKNOWN: url = "pa_angular.png";break;
			case TYPE_ANGULAR: url = "pa_angular.png";break;
			case TYPE_LINEAR: url = "pa_linear.png";break;
			case TYPE_TFM_LINEAR: url = "tfm_linear.png";break;
			case TYPE_PWI_LINEAR: url = "pwi_linear.png";break;

		}
		
		return url;
	}
}
