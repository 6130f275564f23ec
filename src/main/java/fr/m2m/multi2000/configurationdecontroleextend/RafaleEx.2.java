package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdll.GatesDll;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.DacNumSoft;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.TrajetSonde;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.ndt.sequencer.sequencerimpl.ChassisManagerImplMulti2000Chassis;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.sourcemanagerrextend.SourceREx;
import fr.callarex.tofdsave.TofdSave;
import java.beans.PropertyVetoException;
import javax.swing.JOptionPane;

public class RafaleEx extends Rafale
{
	private static DresourceBundle res = DresourceBundle.getBundle(RafaleEx.class);
	private MS8UsMDevice app;

	public boolean[] isUTPathAvailable()
	{
		// Each flag stands for one ray family: 0 = L direct, 1 = T direct, 2 = L with rebound, 3 =
		// T with rebound. A flag starts true and is only ever cleared, so one bad shot in any
		// sequence disables that family for every shot.
		boolean[] b = new boolean[4];
		b[0] = true;
		b[1] = true;
		b[2] = true;
		b[3] = true;
		ParametresGenerauxEx pgen = getParametresGeneraux();

		// With setting type 2 or in calibration mode, every family is reported unavailable and no
		// path is examined.
		if(pgen.getTypeReglage() == 2 || pgen.isTypeCalibration())
		{
			b[0] = false;
			b[1] = false;
			b[2] = false;
			b[3] = false;
		}
		else
		{
			Reception reception = null;
			TrajetSonde trajet= null;
			double[] f = null;
			int ln = 0;
			for (int i = 0; i < getSequencesLength(); i++)
				for (int j = 0; j < getSequences(i).getTirsLength(); j++)
				{
					reception = getSequences(i).getTirs(j).getReception();
					trajet = reception.getTrajetSonde();
					f = trajet.getPathLXs();
					if(f == null)
						b[0] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[0] = false;
					}
					f = trajet.getPathLYs();
					if(f == null)
						b[0] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[0] = false;
					}
					f = trajet.getPathLZs();
					if(f == null)
						b[0] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[0] = false;
					}
					f = trajet.getPathLTs();
					if(f == null)
						b[0] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[0] = false;
						ln = f.length;
						// The time row needs at least two samples. Its last and first values must
						// also differ by at least Float.MIN_VALUE, so a path whose end time equals
						// its start time counts as unusable.
						if(ln < 2)
							b[0] = false;
						else if(Math.abs(f[ln - 1] - f[0]) < Float.MIN_VALUE)
							b[0] = false;
					}
					f = trajet.getPathTXs();
					if(f == null)
						b[1] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[1] = false;
					}
					f = trajet.getPathTYs();
					if(f == null)
						b[1] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[1] = false;
					}
					f = trajet.getPathTZs();
					if(f == null)
						b[1] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[1] = false;
					}
					f = trajet.getPathTTs();
					if(f == null)
						b[1] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[1] = false;
						ln = f.length;
						if(ln < 2)
							b[1] = false;
						else if(Math.abs(f[ln - 1] - f[0]) < Float.MIN_VALUE)
							b[1] = false;
					}
					f = trajet.getPathLXRebonds();
					if(f == null)
						b[2] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[2] = false;
					}
					f = trajet.getPathLYRebonds();
					if(f == null)
						b[2] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[2] = false;
					}
					f = trajet.getPathLZRebonds();
					if(f == null)
						b[2] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[2] = false;
					}
					f = trajet.getPathLTRebonds();
					if(f == null)
						b[2] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[2] = false;
						ln = f.length;
						if(ln < 2)
							b[2] = false;
						else if(Math.abs(f[ln - 1] - f[0]) < Float.MIN_VALUE)
							b[2] = false;
					}
					f = trajet.getPathTXRebonds();
					if(f == null)
						b[3] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[3] = false;
					}
					f = trajet.getPathTYRebonds();
					if(f == null)
						b[3] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[3] = false;
					}
					f = trajet.getPathTZRebonds();
					if(f == null)
						b[3] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[3] = false;
					}
					f = trajet.getPathTTRebonds();
					if(f == null)
						b[3] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[3] = false;
						ln = f.length;
						if(ln < 2)
							b[3] = false;
						else if(Math.abs(f[ln - 1] - f[0]) < Float.MIN_VALUE)
							b[3] = false;
					}
				}
		}
		return b;
	}

	public double[][] getRayPath(boolean ondeL, boolean avecRebond, int numSeq,int numTir)
	{
		double[][] rayPath = null;
		// Availability is checked across all sequences and shots, not only the requested one. The
		// result is null when the requested family is flagged unusable anywhere.
		boolean[] tabRayPathOk = isUTPathAvailable();
		TrajetSonde trajet = getSequences(numSeq).getTirs(numTir).
			getReception().getTrajetSonde();
		if(ondeL)
		{
			if(avecRebond)
			{
				if(tabRayPathOk[2])
				{
					// Rows are x, y, z, t, in the order getPositionPoint reads them.
					rayPath = new double[4][];
					rayPath[0] = trajet.getPathLXRebonds();
					rayPath[1] = trajet.getPathLYRebonds();
					rayPath[2] = trajet.getPathLZRebonds();
					rayPath[3] = trajet.getPathLTRebonds();
				}
			}
			else if (tabRayPathOk[0])
			{
				rayPath = new double[4][];
				rayPath[0] = trajet.getPathLXs();
				rayPath[1] = trajet.getPathLYs();
				rayPath[2] = trajet.getPathLZs();
				rayPath[3] = trajet.getPathLTs();
			}
		}
		else
		{
			if(avecRebond)
			{
				if(tabRayPathOk[3])
				{
					rayPath = new double[4][];
					rayPath[0] = trajet.getPathTXRebonds();
					rayPath[1] = trajet.getPathTYRebonds();
					rayPath[2] = trajet.getPathTZRebonds();
					rayPath[3] = trajet.getPathTTRebonds();
				}
			}
			else if (tabRayPathOk[1])
			{
				rayPath = new double[4][];
				rayPath[0] = trajet.getPathTXs();
				rayPath[1] = trajet.getPathTYs();
				rayPath[2] = trajet.getPathTZs();
				rayPath[3] = trajet.getPathTTs();
			}
		}
		return rayPath;
	}
	
	public double[] getPositionPoint(double[][] rayPath, double timeOfFlight)
	{
		// rayPath rows: 0 = x, 1 = y, 2 = z, 3 = t
		double[] pos = null;
		// The loop starts at 1 so each step compares sample i with the one before it. A path with
		// fewer than two samples returns null.
		for(int i=1;i<rayPath[0].length;i++)
		{	
			// Only the first matching segment is used. The first segment also takes a time before
			// the start, and the last segment also takes a time after the end, so the ratio can be
			// below 0 or above 1 and the point is extrapolated. A time that exactly equals a
			// stored sample matches no strict comparison there, and the result stays null unless
			// an end case applies.
			if((rayPath[3][i-1]<timeOfFlight && rayPath[3][i]>timeOfFlight) || (i==rayPath[0].length-1 && rayPath[3][i]<timeOfFlight) || (i==1 && rayPath[3][i-1]>timeOfFlight))
			{
				pos = new double[3];
				double deltaT = rayPath[3][i] - rayPath[3][i-1];
				double deltaTInterne = timeOfFlight - rayPath[3][i-1];
				// With t[i-1] = 10, t[i] = 20 and timeOfFlight = 15, the ratio is 0.5 and the
				// point is the midpoint of the segment. If deltaT is 0, the division gives an
				// infinite or NaN ratio.
				double ratio = deltaTInterne/deltaT;
				pos[0] = rayPath[0][i-1] + (rayPath[0][i] - rayPath[0][i-1])*ratio;
				pos[1] = rayPath[1][i-1] + (rayPath[1][i] - rayPath[1][i-1])*ratio;
				// pos[0] to pos[2] are interpolated with the same ratio, so x, y and z are read at
				// the same fraction of the segment.
				pos[2] = rayPath[2][i-1] + (rayPath[2][i] - rayPath[2][i-1])*ratio;
				break;
			}
		}
		return pos;
	}
	
	public void coherenceDacNumerique() throws AppliException
	{
		Porte[] tabP = getParametresGeneraux().getDefPortes().getPortes();
		if(tabP == null)
			return;
		// Only the reconstruction of sequence 0, shot 0 is checked.
		Reconstruction rec = getSequences(0).getTirs(0).getReception().getReconstruction();
		if(rec == null)
			return;
		SequenceReconstruction[] tabS=rec.getSequenceReconstructions();
		boolean update = false;
		for(int i =0;i<tabS.length;i++)
		{
			Signal[] tabSig = tabS[i].getSignals();
			for(int numSignal =0;numSignal<tabSig.length;numSignal++)
			{
				double[] prof = tabSig[numSignal].getDacNumeriqueProfs();
				// A signal without a profile ends the whole method, and the signal constructor is
				// not updated even if earlier signals were changed.
				if(prof == null)
					return;
				// The profile is rewritten only when its length is twice the gate count plus one.
				// It always reads gates 0 and 1, so this assumes at least two gates are defined.
				if(prof.length == tabP.length*2+1)
				{
					prof[0] = tabP[0].getDebuts(0);
					prof[1] = tabP[0].getLargeurs(0);
					// This is the gap between the end of gate 0 and the start of gate 1. With gate
					// 0 at 10 and width 5 and gate 1 at 20, the gap is 5.
					prof[2] = tabP[1].getDebuts(0) - (tabP[0].getDebuts(0)+tabP[0].getLargeurs(0));
					prof[3] = tabP[1].getLargeurs(0);
					prof[4] = 1;
					update = true;
				}
			}
		}
		if(update)
			updateSignalConstructor(app);
	}
	
	private int [] nbTirsParSequence;
	
	public int[] getNbTirsParSequence()
	{
		int ln = getSequencesLength();
		if(ln < 1)
			nbTirsParSequence = null;
		else
		{
			// The array is reused when the sequence count is unchanged, so callers share the same
			// instance and it is overwritten on the next call.
			if(nbTirsParSequence == null || nbTirsParSequence.length != ln)
				nbTirsParSequence = new int [ln];
			for(int i=0;i<ln;i++)
			{
				nbTirsParSequence[i] = getSequences(i).getTirsLength();
			}
	
		}
		return nbTirsParSequence;
	}

	/*
	* Sauvegarde à l'écriture du paramétrage TOFD
	*/
	private TofdSave tofdSaveWriteProcessing;
	
	@Override
	public void setTofdSelected(boolean b) throws PropertyVetoException
	{
		super.setTofdSelected(b);
	
		// While xmlEvent runs, the flag is true and the change is not forwarded to the general
		// parameters.
		if (flagSendEventEnable == false)
		{
			ParametresGenerauxEx pgen = getParametresGeneraux();
			if (pgen != null)
			{
				boolean state = b;
				pgen.firePropertyChange("tofdSelected", !state, state);
			}
		}
		updateDynamicGain();
	}

	/*
	 * Crée le DacNumSoft s'il n'existe pas encore.
	 */
	private void updateDacNumSoft()
	{
		DacNumSoft d = getDacNumSoft();
		if(d == null)
		{
			d = new DacNumSoftEx();
			try
			{
				setDacNumSoft(d);
			}
			catch (PropertyVetoException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	private void updateDynamicGain()
	{
		// In replay mode the chassis is not touched.
		if(M2k.isRelecture)
			return;

		ChassisEx ch = (ChassisEx)M2k.getIhmStatic().getChassis();
		ChassisManagerImplMulti2000Chassis chassisManager = (ChassisManagerImplMulti2000Chassis) ch.getChassisManager();
		if(chassisManager == null)
			return;
		// Auto gain is enabled only when TOFD is selected and dynamic gain is active.
		chassisManager.setAutoGainEnabled(getIndex(), getTofdSelected() && this.getTofdDynamicGainActive());
		chassisManager.setAutoGainTargetAmplitude(getIndex(), this.getTofdDynamicGainTargetAmplitude());
		chassisManager.setAutoGainDefaultGain(getIndex(), this.getTofdDynamicGainDefault());
		
	}
	
	@Override
	public void setTofdProbesSpacing(double d) throws PropertyVetoException
	{
		super.setTofdProbesSpacing(d);
	
		if (flagSendEventEnable == false)
		{
			ParametresGenerauxEx pgen = getParametresGeneraux();
			if (pgen != null)
			{
				pgen.firePropertyChange("tofdProbesSpacing", null, new Double(d));
			}
		}
	}
	
	@Override
	public void setTofdTofw(double d) throws PropertyVetoException
	{
		super.setTofdTofw(d);
		if (flagSendEventEnable == false)
		{
			ParametresGenerauxEx pgen = getParametresGeneraux();
			if (pgen != null)
			{
				pgen.firePropertyChange("tofdTofw", null, new Double(d));
			}
		}
	}
	
	@Override
	public void setTofdDelay(double d) throws PropertyVetoException
	{
		super.setTofdDelay(d);
	
		if (flagSendEventEnable == false)
		{
			ParametresGenerauxEx pgen = getParametresGeneraux();
			if (pgen != null)
			{
				pgen.firePropertyChange("tofdDelay", null, new Double(d));
			}
		}
	}
	
	/*
	 * Mesure moyenne du temps de vol de la porte demandée, sur 30 mesures.
	 * Affiche un message et relance l'exception si la mesure est impossible.
	 */
	public double getGateTimeOfFlight(int gateId) throws AppliException
	{
		final int ERR_NO_ERROR = 0;
		final int ERR_MISSING_GATE = 1;
		final int ERR_INADEQUATE_SETTING_MODE = 2;
		final int ERR_INADEQUATE_DETECTION_MODE_ECHOMAX = 3;
		final int ERR_INADEQUATE_DETECTION_MODE_FIRSTECHO = 4;
		final int ERR_MEASURE_IS_PARTICULAR_VALUE = 5;

		int errorCode = ERR_NO_ERROR;
		double time = 0.0;
		String additionnalLine = null;
		int calibrationId = -1;
		try
		{
			Controle c = Controle.getControle(this);
			calibrationId = c.getCalibration();
			DefPortes defPortes = getParametresGeneraux().getDefPortes();
			/*
			 * Vérification de l'existence de la porte demandée.
			 */
			if((defPortes == null)||(defPortes.getPortesLength() - 1 < gateId))
			{
				errorCode = ERR_MISSING_GATE;
				throw new AppliException();
			}
			/*
			 * Calibrage 2 : Vérification de l'existence des deux portes nécessaires
			 */
			if ( (calibrationId==2) && ((defPortes==null) || (defPortes.getPortesLength() < 2)) )
			{
				errorCode = ERR_MISSING_GATE;
				throw new AppliException();
			}

			// Une porte réglée par tir n'est pas acceptée
			PorteEx porte = (PorteEx)defPortes.getPortes(gateId);
			if(porte.isSetByShot() == true)
			{
				errorCode = ERR_INADEQUATE_SETTING_MODE;
				throw new AppliException();
			}
			int detectionMode = porte.getMode();
			// Calibration 0 requires an echo max detection mode, and calibration 1 requires a
			// first echo mode. Calibration 2 requires first echo for gate 0 and echo max for gate
			// 1. Any other calibration value throws an unchecked exception, which shows no dialog.
			switch(calibrationId)
			{
				case 0:
				{
					// Il faut essayer d'avoir de l'écho max en absolu
					if ((detectionMode != 8) && (detectionMode != 0) && (detectionMode != 12))
					{
						errorCode = ERR_INADEQUATE_DETECTION_MODE_ECHOMAX;
						throw new AppliException();
					}
				}
				break;
				case 1:
				{
					//Dans ce cas là il faut essayer d'avoir le premier écho en absolu
					if ((detectionMode != 9) && (detectionMode != 1) && (detectionMode != 13))
					{
						errorCode = ERR_INADEQUATE_DETECTION_MODE_FIRSTECHO;
						throw new AppliException();
					}
				}
				break;
				case 2:
				{
					if ( gateId == 0 )
					{
						//Dans ce cas là il faut essayer d'avoir le premier écho en absolu
						if ((detectionMode != 9) && (detectionMode != 1) && (detectionMode != 13))
						{
							errorCode = ERR_INADEQUATE_DETECTION_MODE_FIRSTECHO;
							throw new AppliException();
						}
					}
					else if ( gateId == 1 )
					{
						// Il faut essayer d'avoir de l'écho max en absolu
						if ((detectionMode != 8) && (detectionMode != 0) && (detectionMode != 12))
						{
							errorCode = ERR_INADEQUATE_DETECTION_MODE_ECHOMAX;
							throw new AppliException();
						}
					}
				}
				break;
				default:
				{
					throw new IllegalStateException("unexpected calibrationId ! : " + calibrationId);
				}
			}
			
			ConfigurationDeControle cdc = ConfigurationDeControle.getConfigurationDeControle(this);
			SourceREx sourceR = ((SourceManagerREx)cdc.getSourceManagerR()).getCurrentSourceObject();
			int shotId = sourceR.getSignalAbsoluId();
			double times = 0.0;
			int nbMeasures = 30;

			for(int i = 0; i < nbMeasures; i++)
			{
				// Every one of the 30 readings must be a normal value. The first special value
				// aborts the average, and its text is added to the message.
				time = porte.getDistanceCourNews(shotId , 0);
				//Si la mesure renvoyée est une valeur particulière, elle n'est pas exploitable
				if(GatesDll.isDistanceParticularValue(time) == true)
				{
					// The special value is cast to short before its text is looked up.
					additionnalLine = GatesDll.getParticularValueStr((short)time);
					errorCode = ERR_MEASURE_IS_PARTICULAR_VALUE;
					throw new AppliException();
				}
				else
				{
					time = this.getParametresGeneraux().convertPointToMs(time);
				}
				times +=time;
			}
			// This is the mean of 30 converted readings.
			time = (times/nbMeasures);
		}
		catch(AppliException e)
		{
			Object[] options = {res.getString("ok")};
			int msgLevel = JOptionPane.INFORMATION_MESSAGE;
			String msgKey = null;
			String titleKey = null;

			// A dialog is shown for each known error, and then the same exception is rethrown to
			// the caller.
			switch (errorCode)
			{
				case ERR_MISSING_GATE:
				{
					if (calibrationId == 0)
					{
						msgKey = "tofdGateMissingEchoMaxAbsMsg";
					}
					else if (calibrationId == 1)
					{
						msgKey = "tofdGateMissingFirstEchoAbsMsg";
					}
					else if (calibrationId == 2)
					{
						msgKey = "tofdGateMissingFirstEchoBackwallEchoAbsMsg";
					}
					else
					{
						throw new IllegalStateException("unexpected calibrationId ! : " + calibrationId);
					}
					titleKey = "tofdGateMissingTitle";
				}
				break;
				case ERR_INADEQUATE_SETTING_MODE:
				{
					msgKey = "tofdGateInadequateSettingModeMsg";
					titleKey = "tofdGateInadequateSettingModeTitle";
				}
				break;
				case ERR_INADEQUATE_DETECTION_MODE_ECHOMAX:
				{
					msgKey = "tofdGateInadequateDetectionModeEchoMaxAbsMsg";
					titleKey = "tofdGateInadequateDetectionModeTitle";
				}
				break;
				case ERR_INADEQUATE_DETECTION_MODE_FIRSTECHO:
				{
					msgKey = "tofdGateInadequateDetectionModeFirstEchoAbsMsg";
					titleKey = "tofdGateInadequateDetectionModeTitle";
				}
				break;
				case ERR_MEASURE_IS_PARTICULAR_VALUE:
				{
					msgKey = "tofdGateMeasureParticularValueMsg";
					titleKey = "tofdGateMeasureParticularValueTitle";
					msgLevel = JOptionPane.WARNING_MESSAGE;
				}
				break;
				default:
				{
					throw new IllegalStateException("unexpected errorCode ! : " + errorCode);
				}
			}

			String msg = res.getString(msgKey);
			if (additionnalLine != null)
			{
				msg += "\n" + additionnalLine;
			}

			DJOptionPane.showOptionDialog(
				ApplicationServeur.getApplication().getMainComponent(),
					msg,
					res.getString(titleKey),
					JOptionPane.YES_NO_OPTION,
					msgLevel,
					null,
					options,
					options[0]);

			throw e;
		}
		return time;
	}

	private boolean flagSendEventEnable = false;

	@Override
	public void xmlEvent(XmlEvent xev)
	{
		try
		{
			super.xmlEvent(xev);
			// The flag is set after super.xmlEvent, so only the setters called below skip
			// forwarding property changes. The finally block always clears it.
			flagSendEventEnable = true;
			switch (xev.getId())
			{
				case 1 :
				{
					verifyPath();
					if(getSequenceVraiScale() == 0.0)
					setSequenceVraiEnable(false);
					updateNameApp(false);
					/*
					* En type de réglage 6, la première porte enregistre le TFM et non l'AD.
					*/
					if(getParametresGeneraux().getTypeReglage() == 6)
					{
						// In setting type 6, gate 0 is switched to save TFM instead of AD.
						Porte porte = getParametresGeneraux().getDefPortes().getPortes()[0];
						if (!porte.getSaveTfm())
						{
							porte.setSaveTfm(true);
						}
						if (porte.getSaveAD())
						{
							porte.setSaveAD(false);
						}
					}
					break;
				}
				case 2 :
				{
					if(!this.getTofdSelected())
					{
						// Event 2 saves the TOFD settings and then zeroes them while TOFD is not
						// selected. Event 3 restores them from that saved copy.
						tofdSaveWriteProcessing = this.getTofdSettings();

						this.setTofdPieceThickness(0.0D);
						this.setTofdProbesSpacing(0.0D);
						this.setTofdDelay(0.0D);

						this.setTofdDynamicGainActive(false);
						this.setTofdDynamicGainDefault(0.0D);
					}

					break;
				}

				case 3 :
				{
					if(tofdSaveWriteProcessing != null)
					{
						this.setTofdPieceThickness(tofdSaveWriteProcessing.getPieceThickness());
						this.setTofdProbesSpacing(tofdSaveWriteProcessing.getProbesSpacing());
						// Tofw and the target amplitude are restored here but were not zeroed at
						// event 2.
						this.setTofdTofw(tofdSaveWriteProcessing.getTofw());
						this.setTofdDelay(tofdSaveWriteProcessing.getTofdDelay());

						this.setTofdDynamicGainActive(tofdSaveWriteProcessing.getTofdDynamicGainActive());
						this.setTofdDynamicGainTargetAmplitude(tofdSaveWriteProcessing.getTofdDynamicGainTargetAmplitude());
						this.setTofdDynamicGainDefault(tofdSaveWriteProcessing.getTofdDynamicGainDefault());
					}

					break;
				}
			}

		}
		catch (AppliException ae)
		{
			ae.process();
		}
		catch (PropertyVetoException pve)
		{
			new AppliException(pve).process();
		}
		finally
		{
			flagSendEventEnable = false;
		}
	}

}
