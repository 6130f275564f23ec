package fr.m2m.multi2000.mesureepaisseurextend;

import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;

public class OutputUtils
{
	/**
	 * Labels are read from the EpaisseurEx resource bundle, so the keys used here must exist
	 * there.
	 */
	private static DresourceBundle res = DresourceBundle.getBundle( EpaisseurEx.class);
	
	/**
	 * Creation du model combo pour les sorties TTL
	 * @return le model de la combo
	 */
	public static DDefaultComboBoxModel createTTLComboModel()
	{
		DDefaultComboBoxModel model = new DDefaultComboBoxModel();
		
		// Ajout des entrees
		String tabName[] = getTTLOutputName();
		for (String name:tabName)
		{
			model. addElement( name);
		}
		return model;
	}
	
	/***
	 * Nom des sorties dispo en TTL
	 * @return les noms
	 */
	public static String [ ] getTTLOutputName()
	{
		// Size 9 = "none" + 4 TTL + 2 relays + 2 open collectors; adding an output means growing
		// this array.
		String [] name = new String[ 9];
		int idx = 0;
		name[ idx ++]	= res.getString( "aucune");
		for (int i = 0; i < 4; i++)
		{
			// The TTL labels are built in code and are not translated.
			name[ idx ++]	= "TTL N°" + (i + 1);
		}
		name[ idx ++]		= res.getString( "relais") + " 1";
		name[ idx ++]		= res.getString( "relais") + " 2";
		name[ idx ++]		= res.getString( "collecteur_ouvert") + " 1";
		name[ idx ++]		= res.getString( "collecteur_ouvert") + " 2";
		
		return name;
	}

	/**
	 * Creation du model combo pour les sorties Analog
	 * @return le model de la combo
	 */
	public static DDefaultComboBoxModel createAnalogComboModel()
	{
		DDefaultComboBoxModel model = new DDefaultComboBoxModel();
		
		// Ajout des entrees
		String tabName[] = getAnalogOutputName();
		for (String name:tabName)
		{
			model. addElement( name);
		}
		return model;
	}
	
	/***
	 * Nom des sorties dispo en Analogique
	 * @return les noms
	 */
	public static String [ ] getAnalogOutputName()
	{
		// Size 9 = "none" + 8 analog outputs; the combo index 0 is always "none".
		String [] name = new String[ 9];
		int idx = 0;
		name[ idx ++]	= res.getString( "aucune");
		for (int i = 0; i < 8; i++)
		{
			name[ idx ++]	= res.getString( "analogique") + " " + (i + 1);
		}
		
		return name;
	}

	/**
	 * Creation du model combo pour traitement
	 * @return le model de la combo
	 */
	public static DDefaultComboBoxModel createTraitmentModel()
	{
		DDefaultComboBoxModel model = new DDefaultComboBoxModel();
		
		// Ajout des entrees
		model. addElement( res.getString( "Min"));
		model. addElement( res.getString( "Max"));
		model. addElement( res.getString( "Moy"));
		
		return model;
	}
}
