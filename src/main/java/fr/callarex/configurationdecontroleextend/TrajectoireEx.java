package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.ralbetor.util.Chaine;
import fr.m2m.lib.java.util.StringUtil;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImplOld;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.Coder;
import fr.callarex.configurationdecontrole.MecaAxis;
import fr.callarex.configurationdecontrole.ParametresMecanique;
import fr.callarex.configurationdecontrole.Trajectoire;
import fr.callarex.sourcemanagerextend.SourceManagerEx;

import java.beans.PropertyVetoException;
import java.util.ArrayList;

public class TrajectoireEx extends Trajectoire
{

	private static final DresourceBundle res=DresourceBundle.getBundle(TrajectoireEx.class);

	public static final char OPENING_OCC_SYMBOL='(';
	public static final char CLOSING_OCC_SYMBOL=')';
	/**
	 * Room reserved for an occurrence suffix such as " (12)" when a name must be truncated.
	 */
	public static final char LEN_MAX_OCC_SYMBOL=5;


	/**
	 * Infinite until set.
	 */
	private double modulo=Double.POSITIVE_INFINITY;

	public void setModulo(double d)
	{
		modulo=d;
	}


	@Override
	public void setName(String s) throws PropertyVetoException
	{
		// Quote characters are filtered only from names longer than one character; an empty result
		// is then vetoed.
		if(s.length()>1){
			s=Chaine.filtrer(s,'"',' ',true);
		}
		if(s.length()<1){
			throw new PropertyVetoException(res.getString("nameRequired"),null);
		}
		s= StringUtil.firstCharUpperCase(s,true,true);
		int length=-1;
		try
		{
			length=getNameDataRange().getLength();
		}catch(AppliError e)
		{
			throw new AppliRuntimeException(e);
		}
		// Parentheses are removed only when the name is too long, and the limit is reduced by
		// LEN_MAX_OCC_SYMBOL so that setSingularName can still append its number.
		if(s.length()>length){
			// le nom de l'axe ne doit pas contenir de parenthèse (réservée à la numérotation)
			s=s.replace(OPENING_OCC_SYMBOL,' ');
			s=s.replace(CLOSING_OCC_SYMBOL,' ');
			s=s.trim();
			length-=LEN_MAX_OCC_SYMBOL;
			if(s.length()>length){
				s=s.substring(0,length);
			}
		}
		super.setName(s);
	}

	public static String UNIT_STR_LESS=res.getString("unitLess");
	public static String UNIT_STR_SECOND=res.getString("unitSecond");
	public static String UNIT_STR_MILLIMETER=res.getString("unitMillimeter");
	public static String UNIT_STR_DEGRE=res.getString("unitDegre");


	public String[] getUnitsStr()
	{
		return new String[] { UNIT_STR_LESS,UNIT_STR_SECOND,UNIT_STR_MILLIMETER,UNIT_STR_DEGRE };
	}

	/**
	 * Récupération du contenu de la combo des unités.
	 */
	@Override
	public Object getUnitIndxVal() throws AppliError
	{
		String[] colCombo=getUnitsStr();
		int currentSel=getUnit();
		// The unit value indexes getUnitsStr, so the order of that array must match the unit codes
		// 0 to 3.
		return colCombo[currentSel];
	}

	@Override
	public DDefaultComboBoxModel getUnitComboBoxModel() throws AppliError
	{
		DDefaultComboBoxModel combomod=new DDefaultComboBoxModel(getUnitsStr());
		combomod.setSelectedItem(getUnitComboValue());
		return combomod;

	}

	public int getNbCells()
	{
		try
		{
			// An infinite end means an unbounded cell count.
			if(Double.isInfinite(getFin())) return Integer.MAX_VALUE;

			SourceManagerEx sm=(SourceManagerEx)M2k.getIhmStatic().getSourceManager();

			if(sm.hasAcqAccessorImplOld()){
				return AcqAccessorImplOld.getNbCells(getDebut(),getFin(),getPas());
			}else{
				return AcqAccessorImpl.getNbCells(getDebut(),getFin(),getPas());
			}

		}catch(AppliException ae)
		{
			throw new AppliRuntimeException(ae);
		}
	}

	/**
	 * Rend unique le nom d'une trajectoire en lui ajoutant si besoin un numéro d'occurrence
	 * @param trajectoires  les trajectoires définissant les dimensions de la courbe
	 * @param id	indice de la trajectoire à renommer
	 */
	public static void setSingularName(Trajectoire[] trajectoires,int id) throws PropertyVetoException
	{
		// Every entry must be a TrajectoireEx, or the casts below throw ClassCastException.
		if(trajectoires==null || id<0 || id>trajectoires.length-1){
			throw new IllegalArgumentException();
		}
		ArrayList list=new ArrayList();
		String name=((TrajectoireEx)trajectoires[id]).getNameOccNumberLess();

		TrajectoireEx trajectoire=null;

		// relève les numéros d'occurrence des autres trajectoires portant le même nom
		for(int i=0;i<trajectoires.length;i++)
		{
			if(i==id) continue;
			trajectoire=(TrajectoireEx)trajectoires[i];
			if(trajectoire.getNameOccNumberLess().equalsIgnoreCase(name))
			{
				list.add(new Integer(trajectoire.getNameOccNumber()));
			}

		}
		// No other trajectory has the same base name, so the name is left as is.
		if(list.size()<1) return;

		int number=0;
		Integer obj=null;
		boolean numberAlreadyGiven;
		// Picks the smallest occurrence number from 1 that is unused, e.g. taken {1,2,4} gives 3;
		// number 1 is written without a suffix.
		do
		{
			number++;
			numberAlreadyGiven=false;
			for(int i=0;i<list.size();i++)
			{
				obj=(Integer)list.get(i);
				if(obj.intValue()==number){
					numberAlreadyGiven=true;
					break;
				}
			}
		}while(numberAlreadyGiven);


		if(number>1)
		{
			name+=" "+OPENING_OCC_SYMBOL+number+CLOSING_OCC_SYMBOL;
		}

		((TrajectoireEx)trajectoires[id]).setName(name);

	}

	/**
	 * Renvoie le préfixe du nom, c'est-à-dire la chaîne de caractères avant les parenthèses
	 */
	private String getNameOccNumberLess()
	{
		String name=getName();
		int occIndex=name.lastIndexOf((int)OPENING_OCC_SYMBOL);
		if(occIndex!=-1)
		{
			name=name.substring(0,occIndex); // attention: begin inclusive , end : exclusive

		}
		name=name.trim();
		return name;
	}

	/**
	 * Renvoie le numéro d'occurrence indiqué entre parenthèses dans le nom (1 par défaut)
	 */
	private int getNameOccNumber()
	{
		int occNumber=1;
		String name=getName();
		int occOpeningIndex=name.lastIndexOf((int)OPENING_OCC_SYMBOL);

		if(occOpeningIndex!=-1)
		{
			occOpeningIndex++;
			// The last closing symbol is used; an opening symbol without one throws, and
			// non-numeric content keeps the default 1.
			int occClosingIndex=name.lastIndexOf((int)CLOSING_OCC_SYMBOL);
			if(occClosingIndex<0){
				throw new AppliRuntimeException("closing occurrence symbol not found");
			}
			try{
				occNumber=new Integer(name.substring(occOpeningIndex,occClosingIndex)).intValue();
			}catch(NumberFormatException e)
			{}
		}
		return occNumber;

	}


	/**
	 * Initialise les bornes par défaut selon le modulo du codeur de l'axe
	 * */
	public void setDefaultRange(MecaAxis mecaAxis) throws PropertyVetoException
	{
		ParametresMecaniqueEx pm=((ParametresMecaniqueEx)ParametresMecanique.getParametresMecanique(this));

		Coder coder=pm.getCoder(mecaAxis);

		// set axis default values
		double modulo=coder.getModulo();
		double begin=0;
		setDebut(begin);
		// A zero or infinite coder modulo falls back to a range of 0 to 10.
		if(modulo!=0 && !Double.isInfinite(modulo)){
			setFin(begin+modulo);
		}else{

			setFin(10.0);
		}
	}





	@Override
	public void setDebut(double d) throws PropertyVetoException
	{
		super.setDebut(d);
		// Re-applies the end so it stays a step multiple from the new start.
		setFin(getFin());
	}

	@Override
	public void setFin(double d) throws PropertyVetoException
	{
		//recalcule fin si pas multiple
		if(getTreeNode().getParent() != null && d!=Double.POSITIVE_INFINITY)
		{
			double debut=getDebut();
			d=d-debut;
			d=getStepMultipleValue(d);
			d=d+debut;
		}
		super.setFin(d);
	}
	/** La différence entre deux bornes de loupe d'un axe doit être un multiple du pas.
	 *  ménagé par la méthode fin
	 *  */
	@Override
	public void setPas(double d) throws PropertyVetoException
	{
		super.setPas(d);
		adjustStep();
		// The step is fixed to the coder first, then the end is rounded to that step.
		setFin(getFin());

	}

	/**
	  * Ajuste une valeur comme multiple du pas
	 * */
	private double getStepMultipleValue(double value)
	{
		int coeff=1;
		if(value<0) {coeff=-1;value=-value;}
		double step=getPas();
		if(step==0) return value*coeff;
		// Rounds the magnitude to the nearest step, e.g. 7.4 with step 2 gives q 3, so 6.
		int q=(int)((value+step/2)/step);
		value=q*step;
		// Keeps a positive span from collapsing onto the start by adding one step.
		if(value==0 && coeff==1)
		{
			value=step;
		}
		return value*coeff;
	}

	/**
	  * Récupérer l'identifiant de codeur depuis la définition de la trajectoire.
	 * */
	public int getCoderIdByAxe()
	{
		String axe=getAxe();
		// Time axes map to coder 0; "Cn" maps to n; anything else, or a non-numeric suffix, gives
		// -1.
		if(axe.equals("Time"))
		{
			return 0;
		}
		if(axe.equals("Temps"))
		{
			return 0;
		}
		if(axe.startsWith("C")){
			int beginIndex=1;
			int endIndex=axe.length();
			try
			{
				int id=Integer.parseInt(axe.substring(beginIndex,endIndex));
				return id;
			}catch(NumberFormatException nfe)
			{
				return -1;
			}
		}
		return -1;
	}






	/**
	 * Si le pas calculé n'est pas multiple entier du pas
	 * du codeur auquel il est affecté il est ajusté
	 */
	public void adjustStep() throws PropertyVetoException
	{
		String coderName=getAxe();
		ParametresMecaniqueEx pm=(ParametresMecaniqueEx)ParametresMecanique.getParametresMecanique(this);
		if(pm==null) return;

		CoderEx coder=(CoderEx)pm.getCoder(coderName);
		if(coder==null) return;
		// Temporal and externally triggered axes keep their step as given.
		if(coder.isTemporalCoder())return; // le pas suivant une trajectoire temporelle n'a pas de synchro avec un codeur
		if(coder.getTriggerExt()>0)return; // le pas suivant un trigger externe est indépendant du codeur

		double pasCoder=coder.getCoeff(); // vérifie si le pas est multiple du pas codeur
		double pas=getPas();
		double reste=pas%pasCoder;
		if(reste>0)
		{
			// A step that is not a coder multiple is rounded to the nearest multiple, e.g. step
			// 2.5 with coder 1 gives 3, and never below one coder step.
			pas=java.lang.Math.round(pas/pasCoder);
			pas=pas*pasCoder;
			
			if(java.lang.Math.abs(pas)< pasCoder)
			{
				pas=pasCoder;
			}
			super.setPas(pas);
		}
		// si le pas calculé est inférieur au pas codeur, il est ajusté au pas codeur

		if(java.lang.Math.abs(pas)< java.lang.Math.abs(pasCoder))
		{
			int coeff=+1;
			// Keeps the sign of the step relative to the coder when raising it to one coder step.
			if(pas*pasCoder<0) {coeff=-1;}
			// plutôt que de faire un pas de 0, on ajuste le pas au pas codeur
			{
				pas=pasCoder*coeff;
				super.setPas(pas);
			}
		}
	}


	public boolean isInfinite()
	{
		if(getFin()==java.lang.Double.POSITIVE_INFINITY)
		{
			return true;
		}
		return false;
	}
	public boolean isTemporal()
	{
		ParametresMecaniqueEx pm=(ParametresMecaniqueEx)ParametresMecanique.getParametresMecanique(this);
		CoderEx coder=(CoderEx)pm.getCoder(getAxe());
		if(coder==null) return false;
		else return coder.isTemporalCoder();
	}

	public void setFin(String finStr) throws PropertyVetoException
	{
		boolean infinite=false;

		if(finStr.equalsIgnoreCase("infinity"))
		{
			infinite=true;
		}else
		if(finStr.equals("\u221E"))
		{
			infinite=true;
		}else{
			double fin=Double.parseDouble(finStr);
			// An end below the start is treated as infinite.
			if(fin<getDebut()){
				infinite=true;
			}
		}
		if(infinite)
		{

			setFin(java.lang.Double.POSITIVE_INFINITY);
		}else
		{
			setFin(Double.parseDouble(finStr));
		}
	}
	public void initialize(AcqAccessorImpl.GridAxis gridAxis)
	{
		/*
		 * valeurs possibles
		 * noUnit=0;
		 *	applicatifUnit=1;
		 *	timeUnit=2;
		 *	spatialUnit=8;
		 *	temperatureUnit=17;
		 */

		int unitId=0;
		// Maps the unit combo index to the grid unit codes listed above; an unknown index throws.
		switch(getUnit()){
			case 0:
				unitId=1;
			break;
			case 1:
				unitId=2;
			break;
			case 2:
				unitId=8;
			break;
			case 3:
				unitId=17;
			break;
			default:
				throw new IllegalStateException("unexpected unitId : "+getUnit());
		}

		gridAxis.setWindow(getDebut(),getFin(),getPas(),unitId);
	}

	/** renvoie l'index dans l'axe d'acquisition d'un point de la carto */
	public int getCellIndex(double positionCarto) throws AppliException
	{

		SourceManagerEx sm=(SourceManagerEx)M2k.getIhmStatic().getSourceManager();

		if(sm.hasAcqAccessorImplOld()){
			return AcqAccessorImpl.getCellIndex(getDebut(),positionCarto,getDebut(),getFin(),getPas());
		}else{
			return AcqAccessorImpl.getCellIndex(getDebut(),positionCarto,getDebut(),getFin(),getPas());
		}
	}
}
