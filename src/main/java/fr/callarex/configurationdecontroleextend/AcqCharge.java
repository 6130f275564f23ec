package fr.callarex.configurationdecontroleextend;

/**
 * Information permettant l'affichage des valeurs et indicateurs relatifs a la charge d'acquisition
 *
 */
public class AcqCharge 
{
	/**
	 * LEVEL_UNDEF -1 : indicateur non actif
	 */
	public static final int LEVEL_UNDEF = -1;
	
	/**
	 * LEVEL_LOW 0 : indicateur valeur forcee
	 */
	public static final int LEVEL_LOW = 0;
	
	/**
	 * LEVEL_MIDDLE 1 : indicateur de valeur proche de la max
	 */
	public static final int LEVEL_MIDDLE = 1;
	
	/**
	 * LEVEL_HIGH 2 : indicateur de valeur proche de la max
	 */
	public static final int LEVEL_HIGH = 2;
	
	/**
	 * LEVEL_IMPOSSIBLE 3 : indicateur pour indiquer une combinaison impossible des variables
	 */
	public static final int LEVEL_IMPOSSIBLE = 3;

	/**
	 * Etats donnes par les verifications de la charge d'acquisition : valeur correcte, proche de la
	 * limite, au-dela de la limite.
	 */
	public static final int OK = LEVEL_LOW;
	public static final int LIMITE = LEVEL_MIDDLE;
	public static final int TROP = LEVEL_HIGH;
	
	/**
	 * Pour gerer les cellules d'affichage des parametres
	 */
	public final static int GROUP_FIXED = 0;
	/**
	 * Group of a display parameter cell; groupId takes GROUP_FIXED or GROUP_VARIABLE.
	 */
	public final static int GROUP_VARIABLE = 1;
	
	/**
	 * Identifiers a charge can carry through setId; ID_UNDEFINED equals the default of an unset
	 * int id.
	 */
	public final static int ID_UNDEFINED = 0;
	public final static int ID_PRF = 1;
	public final static int ID_SPEED = 2;
	public final static int ID_READING_FLOW = 3;
	public final static int ID_WRITING_FLOW = 4;
	public final static int ID_ACQ_SIZE = 5;
	public final static int ID_SAUL_GATE = 6;
	public final static int ID_TFM = 7;
	
	/**
	 * Identifiant d'une charge d'acquisition
	 */
	private int id;
	/**
	 * Description detaillee
	 */
	private String desc;
	/**
	 * Nom court
	 */
	private String name;
	/**
	 * Etat d'affichage de la valeur :
	 * 		LEVEL_LOW
	 * 		LEVEL_MIDDLE
	 * 		LEVEL_HIGH
	 * 		LEVEL_IMPOSSIBLE
	 */
	private int state;
	/**
	 * Valeur affichee en ihm
	 */
	private double currentVal;
	/**
	 * Commentaire
	 */
	private String comment;
	/**
	 * Dependances fixes ou variables
	 */
	private int groupId;
	/**
	 * When resetable is true, resetVal holds the value the charge can be reset to.
	 */
	private boolean resetable;
	private double resetVal;
	
	/**
	 * Limit shown next to the current value; its unit falls back to the current value's unit.
	 */
	private double limitValue;
	private String limitValueUnitStr;
	private String currentValueUnitStr;
	
	public int getGroupId() 
	{
		return groupId;
	}

	public void setGroupId(int groupId) 
	{
		this.groupId = groupId;
	}

	public double getLimitValue() 
	{
		return limitValue;
	}

	public void setLimitValue(double limitValue) 
	{
		this.limitValue = limitValue;
	}

	public String getLimitValueUnitStr() 
	{
		// A null limit unit falls back to the current value unit, so both values are shown in one
		// unit unless overridden.
		if(limitValueUnitStr != null)
			return limitValueUnitStr;
		
		return currentValueUnitStr;
	}

	public void setLimitValueUnitStr(String limitValueUnitStr) 
	{
		this.limitValueUnitStr = limitValueUnitStr;
	}

	public String getDescription() 
	{
		return desc;
	}

	public void setDescription(String description) 
	{
		this.desc = description;
	}

	public String getName() 
	{
		return name;
	}

	public void setName(String name) 
	{
		this.name = name;
	}

	public int getState() 
	{
		return state;
	}

	public void setState(int state) 
	{
		this.state = state;
	}

	public double getCurrentValue() 
	{
		return currentVal;
	}

	public void setCurrentValue(double currentValue) 
	{
		this.currentVal = currentValue;
	}

	public String getCurrentValueUnitStr()
	{
		return currentValueUnitStr;
	}

	public void setCurrentValueUnitStr(String currentValueUnitStr)
	{
		this.currentValueUnitStr = currentValueUnitStr;
	}

	public String getComment() 
	{
		return comment;
	}

	public void setComment(String comment) 
	{
		this.comment = comment;
	}
	
	/**
	 * Retourne le maximum des niveaux d'alarme du tableau
	 * 
	 * @param charges
	 * @return
	 */
	public static int getMaxChargeLevel(AcqCharge[] charges)
	{
		// Null or empty input yields LEVEL_UNDEF rather than an error.
		if(charges == null || charges.length < 1)
			return LEVEL_UNDEF;
		
		// Starting from LEVEL_UNDEF (-1), any defined state wins; e.g. states {0, 2, 1} give 2,
		// and an array where every state is -1 gives -1.
		int maxLevel = LEVEL_UNDEF;
		int level = LEVEL_UNDEF;
		
		for(int i = 0; i < charges.length; i++)
		{
			// A null element throws NullPointerException; every slot must be filled.
			level = charges[i].getState();
			
			if(level > maxLevel)
			{
				maxLevel = level;
			}
		}
		
		return maxLevel;
	}
	public void setId(int id)
	{
		this.id = id;
	}
	public int getId()
	{
		return id;
	}
	public boolean isResetable()
	{
		return resetable;
	}
	public void setResetable(boolean resetable)
	{
		this.resetable = resetable;
	}

	public double getResetVal()
	{
		return resetVal;
	}

	public void setResetVal(double resetVal)
	{
		this.resetVal = resetVal;
	}
	
	
	
	
}
