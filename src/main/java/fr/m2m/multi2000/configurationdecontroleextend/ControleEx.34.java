package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.DacNumeriqueZones;
import fr.m2m.multi2000.configurationdecontrole.DacTFM;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.ReperePiece;
import fr.m2m.multi2000.configurationdecontrole.ReperePlatine;
import fr.m2m.multi2000.configurationdecontroleinterface.IRepere;
import fr.m2m.multi2000.reference.BasicRepere;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

/**
 * Once control zones and a root exist, the DacTFM accessors work on the current DacTFM; before
 * that they fall back to the base class state.
 */
public class ControleEx 
extends Controle 
implements GainConsumer, PropertyChangeListener
{

	private final AjouterPointDacTFMAction ajouterPointDacTFMAction = new AjouterPointDacTFMAction();
	private final DacTFMLoad dacTFMLoad = new DacTFMLoad(); 
	private final DacTFMSave dacTFMSave = new DacTFMSave(); 	
	private final TableModelEditionDacTFM tmEditionDacTFM = new TableModelEditionDacTFM();
 
	@Override
	public void setCurrentDacTFMActif(boolean b) throws PropertyVetoException 
	{
		ControleZone[] cz = getControleZones();
		if(cz == null || getRoot() == null) 
		{
			super.setCurrentDacTFMActif(b);
			return;
		}	
		
		SourceManagerREx sm = getSourceManagerR();
		// With no source manager nothing changes, not even the base class flag or the action
		// states.
		if(sm == null)
			return;
		
		// The load, save and add-point actions follow the flag even when there is no current
		// DacTFM.
		dacTFMLoad.setEnabled(b);
		dacTFMSave.setEnabled(b);
		ajouterPointDacTFMAction.setEnabled(b);

		try
		{
			if(getCurrentDacTFM() != null)
			{		
				// If this throws, super is skipped, so the base flag keeps its old value.
				doSetCurrentDacTFMActif(b, -1);
				super.setCurrentDacTFMActif(b);
			}
		}
		catch(AppliException ae)
		{
			ae.process();
		};
		
		
	}
		
			
	@Override
	public void setCurrentDacTFMCommune(boolean b) throws PropertyVetoException 
	{	
		ControleZone[] cz = getControleZones();
		if(cz == null || getRoot() == null) 
		{
			super.setCurrentDacTFMCommune(b);
			return;
		}
		
		SourceManagerREx sm = getSourceManagerR();
		if(sm != null)
		{
			try
			{
				if(getCurrentDacTFM() != null)
				{
					// The flag is stored for the source manager's current TFM column of the
					// current rafale, then spread to the linked rafales.
					int idx = sm.getCurrentColumnTfmId();
					getCurrentRafale().setDacNumTfmCommon(b, idx);
					doSetCurrentDacTFMCommon(b, -1);
				}
			}
			catch(AppliException ae)
			{
				ae.process();
			}
		}
		
		// Unlike the actif setter, the base flag and the table refresh run even without a source
		// manager or after a processed error.
		super.setCurrentDacTFMCommune(b);	
		getCurrentTableModelEditionDacTFM().fireTableDataChanged();
	}
		
	@Override
	public boolean getCurrentDacTFMActif() 
	{			
		ControleZone[] cz = getControleZones();
		if(cz == null || getRoot() == null) 
			return super.getCurrentDacTFMActif();
			
		DacTFM d = getCurrentDacTFM();
		// With no current DacTFM this returns false rather than the base value, while the colour
		// getter falls back to super.
		if(d != null)
			return d.getActif();
		else
			return false;	
	}

	@Override
	public boolean getCurrentDacTFMCommune() 
	{
		ControleZone[] cz = getControleZones();
		if(cz == null || getRoot() == null) 
			return super.getCurrentDacTFMCommune();

		DacTFM d = getCurrentDacTFM();
		if(d != null)
			return d.getCommune();
		else
			return false;
	}

	
	@Override
	public void setCurrentDacTFMColor(int i) throws PropertyVetoException 
	{
		ControleZone[] cz = getControleZones();
		if(cz == null  || getRoot() == null) 
		{			
			super.setCurrentDacTFMColor(i);
			return;
		}
		
		DacTFM dac = getCurrentDacTFM();
		if(dac != null)
			dac.setColorRGB(i);
		// The base colour is always updated, so it stays in step when a DacTFM appears later.
		super.setCurrentDacTFMColor(i);
	}
	
	@Override
	public int getCurrentDacTFMColor() 
	{   			
		ControleZone[] cz = getControleZones();
		if(cz == null  || getRoot() == null) 
			return super.getCurrentDacTFMColor();
		
		DacTFM dac = getCurrentDacTFM();
		if(dac != null)
			return dac.getColorRGB();
		else
			return super.getCurrentDacTFMColor();
	}
	

	@Override
	public DCloneableAbstractTableModel getCurrentTableModelEditionDacTFM() 
	{
		return tmEditionDacTFM;
	}
	
	public void doSetCurrentDacTFMActif(boolean etat, int numRafaleForcee) throws AppliException 
	{		
		try 
		{
			String parameterName="dacTFM";
			// Rafales are read from zone 0 only, and the linked array must be at least as long as
			// that rafale array.
			boolean[] rafalesLinked = getRafalesLinked(parameterName, numRafaleForcee);			
			Rafale[] tabR = getControleZones(0).getRafales();
			for(int numRaf =0 ; numRaf<tabR.length; numRaf ++)
			{
				if(rafalesLinked[numRaf])
				{
					tabR[numRaf].getTFMParam().getDacTFM().setActif(etat);
					// The structure event fires once for each linked rafale.
					getCurrentTableModelEditionDacTFM().fireTableStructureChanged();					
				}
			}			
		}
		catch (Exception iae)
		{
			// Any exception, including runtime ones, reaches callers as an AppliException.
			throw new AppliException(iae);
		}	
	}
	

	public void doSetCurrentDacTFMCommon(boolean etat, int numRafaleForcee) throws AppliException 
	{		
		try 
		{
			String parameterName="dacTFM";
			boolean[] rafalesLinked = getRafalesLinked(parameterName, numRafaleForcee);			
			Rafale[] tabR = getControleZones(0).getRafales();
			for(int numRaf =0 ; numRaf<tabR.length; numRaf ++)
			{
				if(rafalesLinked[numRaf])
				{
					tabR[numRaf].getTFMParam().getDacTFM().setCommune(etat);
					getCurrentTableModelEditionDacTFM().fireTableStructureChanged();
				}
			}			
		}
		catch (Exception iae)
		{
			throw new AppliException(iae);
		}	
	}
	
	/**
	 * Set the dynamic amplitudes of this controle. 
	 */
	@Override
	public void setDynamicAmplitude(int i)
	throws PropertyVetoException
	{
		super.setDynamicAmplitude(i);

		// While M2k.lectureFichierEncours is set, only the stored value changes; converters and
		// the source manager are not updated.
		if(M2k.lectureFichierEncours == false)
			updateDynamique();
	}

	
	private void updateDynamique() throws PropertyVetoException
	{
		
		M2k.getIhmStatic().updateAmplitudeUnitsConverters(this);
		
		// The cast requires the settings for this controle to be a ReglagesUsEx.
		ReglagesUsEx reg =(ReglagesUsEx)ReglagesUs.getReglagesUs(this);
		SourceManagerREx smr = getSourceManagerR();
		if(smr!=null)
		{
			smr.sendAllMinMaxAmplitudeValues(reg);
			ControleDisplayEx cde =this.getControleDisplay();
			cde.updateDynamicAffichageMessage(getDynamicAmplitude());				
		}
	}
	

	public int getCoeffDynamicAmplitude()
	{
		// Two to the power of the dynamic setting, so 3 gives 8 and 0 gives 1. A negative setting
		// truncates to 0.
		return (int)Math.pow(2,getDynamicAmplitude());
	}
	
	
	public boolean addDacNumeriqueZone(int numRaf) throws Exception
	{
		// Requires a source manager; there is no null check here.
		SourceManagerREx sm = getSourceManagerR();
		return sm.addDacNumeriqueZoneInRafale(numRaf);		
	}
	
	public void supDacNumeriqueZone(int numRaf, int numZone) throws Exception
	{
		SourceManagerREx sm = getSourceManagerR();
		sm.supDacNumeriqueZoneInRafale(numRaf,numZone);
	}
	
	public boolean addDacTFMZone(int numRaf) throws Exception
	{
		SourceManagerREx sm = getSourceManagerR();
		return sm.addDacTfmZoneInRafale(numRaf);
	}
	
	public void supDacTFMZone(int numRaf, int numZone) throws Exception
	{
		SourceManagerREx sm = getSourceManagerR();
		sm.supDacTfmZoneInRafale(numRaf,numZone);
	}
	
	private interface ApplyParameter
	{				
		void init(int numRaf);		
		void apply(int param)throws PropertyVetoException,AppliException;
	}
	
	/**
	 * One shared instance that every call to getReperePlatineInCiva rewrites and returns.
	 */
	BasicRepere repereMecaInPiece =new BasicRepere();
	
	public IRepere getReperePlatineInCiva()
	{
		ReperePiece reperePiece = getReperePiece();
		ReperePlatine reperePlatine =getReperePlatine();
		
		// cartesian coordinates, otherwise polar
		if (reperePiece.getTypeCoord()==0)
		{
			// Orientation 1 puts scanning on X and increment on Y; every other value swaps them.
			if (getScanningOrientation()==1)
			{
				repereMecaInPiece.setOffsetX(reperePiece.getOffsetX()+reperePlatine.getOffsetScanning());
				repereMecaInPiece.setOffsetY(reperePiece.getOffsetY()+reperePlatine.getOffsetIncrement());
			}
			else
			{
				repereMecaInPiece.setOffsetX(reperePiece.getOffsetX()+reperePlatine.getOffsetIncrement());
				repereMecaInPiece.setOffsetY(reperePiece.getOffsetY()+reperePlatine.getOffsetScanning());
			}
			// Only the fields of the current coordinate type are written. Fields of the other type
			// keep their values from earlier calls.
			repereMecaInPiece.setOffsetZ(reperePiece.getOffsetZ());
		}
		else
		{
			// In polar coordinates, orientation 3 puts scanning on theta; every other value puts
			// increment on theta.
			if (getScanningOrientation()==3)
			{
				repereMecaInPiece.setOffsetTheta(reperePiece.getOffsetTheta()+reperePlatine.getOffsetScanning());
				repereMecaInPiece.setOffsetY(reperePiece.getOffsetY()+reperePlatine.getOffsetIncrement());
			}
			else
			{
				repereMecaInPiece.setOffsetTheta(reperePiece.getOffsetTheta()+reperePlatine.getOffsetIncrement());
				repereMecaInPiece.setOffsetY(reperePiece.getOffsetY()+reperePlatine.getOffsetScanning());
			}
			repereMecaInPiece.setOffsetR(reperePiece.getOffsetR());
		} 
		
		repereMecaInPiece.setTypeCoord(reperePiece.getTypeCoord());

		return repereMecaInPiece;
	}
	
	
	
	public boolean getThresholdZoneDacNumEnabled()
	//pas de rafale courante
	{
		if(getCurrentRafale()==null)
			return false;
		
		DacNumeriqueZones dnz=getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueZones();
    	// Enabled only when the zones hold at least one calibration.
    	if((dnz!=null) && (dnz.getZoneTcgCalibsLength()>0))
    		return true;
    	else
    		return false;
	}
	
	public boolean getThresholdZoneDacTfmEnabled()
	{
		//pas de rafale courante
		if(getCurrentRafale()==null)
			return false;
				
		if(getCurrentRafale().getTFMParam()==null)
			return false;
	
		DacNumeriqueZones dnz=getCurrentRafale().getTFMParam().getDacNumeriqueZones();
		if((dnz!=null)&&(dnz.getZoneTcgCalibsLength()>0))
			return true;
		else
			return false;
		
	}
}
