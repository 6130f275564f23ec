/*
 * Exposes remote actions that read and change the ultrasonic settings of the active configuration:
 * hardware filters, per-shot gains, transmission and reception delays and elements, DDF segment
 * windows and delay laws, soft alarm states and parameter ranges. Each nested action declares its
 * input and result parameters in its constructor, and doExecute reads them back by position. It
 * then walks the model from control zone to salvos, sequences, shots, reconstruction sequences,
 * signals and laws, and writes results back by position. Many setters stop the data download and
 * wrap device writes in startSendParam and stopSendParam outside packet mode. The array actions
 * flatten values in one shared order, so a getter's output can go back to the matching setter.
 */
package fr.m2m.multi2000.remote;

import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Loi;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.nativeaccess.MultixPPNativeAccess;
import fr.m2m.trace.MDataInputStream;
import fr.m2m.trace.MDataOutputStream;
import fr.callarex.chassis.Chassis;
import fr.callarex.configurationdecontrole.FiltresFir;
import fr.callarex.configurationdecontroleextend.AlarmSoftManager;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceextend.UsMDeviceParamEx;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.deviceinterface.ParamDef;
import fr.callarex.deviceinterface.SignalConstructor;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.remote.IControleThread;
import fr.callarex.remote.IRemoteParameter;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.ralbetor.application.errtrace.AppliException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;

/**
 * Holds every action as a static nested class. The group itself supplies only a display name, an
 * empty documentation introduction and a flag that puts the group into the generated
 * documentation.
 */
public class UTParamAction implements IRemoteGroup
{

	/**
	 * Customize the name of the group.
	 *
	 * @see fr.m2m.multi2000.remote.IRemoteGroup#getGroupName()
	 */
	@Override
	public String getGroupName()
	{
		return "UTParam Actions";
	}


	/**
	 * @see fr.m2m.multi2000.remote.IRemoteGroup#getDocIntroduction()
	 */
	@Override
	public String getDocIntroduction()
	{
		return "";
	}

	/**
	 * @see fr.m2m.multi2000.remote.IRemoteGroup#isGroupInDoc()
	 */
	@Override
	public boolean isGroupInDoc()
	{
		return true;
	}

	/**
	 * Reports the real digitizing frequency of salvo 0 in the current control zone. Salvo 0 is
	 * taken as representative, and no salvo index is read from the request.
	 */
	public static class GetDigitizingFreq extends MRemoteAction
	{

		public GetDigitizingFreq()
		{
			super((short) 0x6b, "GetDigitizingFreq");
			addResultParameter(new RemoteParameter.FloatParameter("Digit frequency"));
			getResultParameter(listResultParameter.size() - 1).setComment("Frequency in Hz.");
		}

		public String getDocDescription()
		{
			return "Sends the current sampling frequency.";
		}

		protected void doExecute(IControleThread control) throws Exception
		{
			// Stays 0 when no control zone is available, so the client then receives 0 rather than
			// an error status.
			float freqNum = 0;
			if (getControleZone() != null)
			{
				freqNum = (float) getControleZone().getRafales(0).getParametresGeneraux().getFrequenceNumReelle();
				// The stored value is divided by one million, so a model value of 25000000 is sent
				// as 25.0.
				freqNum = freqNum / 1000000F; // freqnum est en Mhz
			}
			listResultParameter.get(0).setValue(freqNum);
		}
		
		/**
		 * Runs after execution. A non-zero status replaces the result with -1, so a failed
		 * execution does not return a partly computed frequency.
		 */
		public void finished(IControleThread controle)
		{
			if (status.getValue().shortValue() != 0)
			{
				listResultParameter.get(0).setValue(-1);			
			}
		}


	}


	/**
	 * Reports the ultrasonic speed of one salvo, picking the longitudinal or the transverse value
	 * from the salvo's wave selection flag.
	 */
	public static class GetUTSpeed extends MRemoteAction
	{

		public GetUTSpeed()
		{
			super((short) 0x6c, "GetUTSpeed");
			addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			addResultParameter(new RemoteParameter.FloatParameter("UT Speed"));
			getResultParameter(listResultParameter.size() - 1).setComment("Speed in m/s.");
		}

		public String getDocDescription()
		{
			return "Sends the current UT velocity (m/s). Deprecated, use GetVelocity (4023) instead.";
		}

		protected void doExecute(IControleThread control) throws Exception
		{
			float speed = 0;
			ControleZoneEx cz = getControleZone();
			// The salvo index comes from the request unchecked and addresses the salvo array
			// directly.
			short indxRaf = (Short) listParameter.get(0).getValue();
			if (cz != null)
			{
				// When the longitudinal wave is selected its speed is sent, otherwise the
				// transverse speed. With no control zone the result is not set by this method.
				if (cz.getRafales(indxRaf).getParametresGeneraux().getUsSpeed().getWaveSelectedL())
				{
					speed = (float) cz.getRafales(indxRaf).getParametresGeneraux().getUsSpeed().getSpeedL();
				}
				else
				{
					speed = (float) cz.getRafales(indxRaf).getParametresGeneraux().getUsSpeed().getSpeedT();
				}

				listResultParameter.get(0).setValue(speed);
			}
		}
		
		/**
		 * Any non-zero status after execution replaces the speed with -1.
		 */
		public void finished(IControleThread controle)
		{
			if (status.getValue().shortValue() != 0)
			{
				listResultParameter.get(0).setValue(-1);			
			}
		}

	}

	/**
	 * Reads the FIR filter type of salvo 0 in zone 0 of the active setting. The numeric codes are
	 * the ones listed in the description string.
	 */
	public static class GetHwFilterType extends MRemoteAction
	{

		public GetHwFilterType()
		{
			super((short) 0x90, "GetHwFilterType");
			addResultParameter(new RemoteParameter.ShortParameter("HW filter type"));
		}

		public String getDocDescription()
		{
			return "<b> Obsolete</b>\\n Returns the hardware filter type applied "
					+ "Values signification :\\n" + " 0 : none filter applied\\n" + " 1 : low pass FIR filter\\n"
					+ " 2 : band pass FIR filter\\n" + " 3 : covering filter\\n"
					+ " Filters are shared between all salvos";
		}

		protected void doExecute(IControleThread control) throws Exception
		{
			// -1 is sent when no data object exists or when a lookup along the chain throws,
			// because the finally block writes whatever value was reached.
			short svalType = -1;

			try
			{
				ConfigurationDeControleEx c = null;
				ReglagesUs rCour = null;
				if (getM2kData() != null)
				{
					c = (ConfigurationDeControleEx) getM2kData().getConfigurationDeControle();
					rCour = c.getReglageActif();
					Rafale rafaleToShow = rCour.getControle().getControleZones(0).getRafales(0);
					FiltresFir ff = rafaleToShow.getParametresGeneraux().getFiltresFir();
					svalType = (short) ff.getTypeFiltre();
				}
			}
			finally
			{
				// Written in finally so the client gets a result value even when an exception
				// propagates from the lookup chain.
				getResultParameter(0).setValue(svalType);
			}

		}
	}

	/**
	 * Reports the lower cut frequency of the shared FIR filter, read from salvo 0 of zone 0 in the
	 * active setting.
	 */
	public static class GetHwFilterCutFreqLow extends MRemoteAction
	{

		public GetHwFilterCutFreqLow()
		{
			super((short) 0x91, "GetHwFilterCutFreqLow");
			addResultParameter(new RemoteParameter.FloatParameter("HwFilterCutFreqLow"));
		}

		public String getDocDescription()
		{
			return "<b> Obsolete</b>\\n Returns the hardware FIR filter low cut frequency in MHz. The filter type must "
					+ "be of low pass or band pass. Returns -1 if error, "
					+ "-1 if signal rectified, -1 for other filter types.\\n Filters are "
					+ "shared by all salvos";
		}

		protected void doExecute(IControleThread control) throws Exception
		{
			// The default -1 covers the none and covering types, a missing data object and any
			// failure during the lookup.
			float fvalLow = -1;
			try
			{
				ConfigurationDeControleEx c = null;
				ReglagesUs rCour = null;
				if (getM2kData() != null)
				{
					c = (ConfigurationDeControleEx) getM2kData().getConfigurationDeControle();
					rCour = c.getReglageActif();
					Rafale rafale = rCour.getControle().getControleZones(0).getRafales(0);
					FiltresFir ff = rafale.getParametresGeneraux().getFiltresFir();
					// filter type: 0 none, 1 low pass, 2 band pass, 3 covering
					int type = ff.getTypeFiltre();
					// Low pass (1) reports its cut frequency and band pass (2) its lower band
					// edge, while types 0 and 3 keep -1. An unknown code throws, and the finally
					// block still sends -1 before the exception propagates.
					switch (type)
					{
					case 0:
						break;
					case 1:
						fvalLow = ((float) ff.getFreqCoupurePasseBasMhz());
						break;
					case 2:
						fvalLow = ((float) ff.getFreqCoupureBasPasseBandeMhz());
						break;
					case 3:
						break;
					default:
						throw new IllegalStateException("unexpected hardware filter type : " + type);
					}

				}
			}

			finally
			{
				getResultParameter(0).setValue(fvalLow);
			}

		}
	}

	/**
	 * Reports the upper band edge of the shared FIR filter from salvo 0 of zone 0.
	 */
	public static class GetHwFilterCutFreqHigh extends MRemoteAction
	{

		public GetHwFilterCutFreqHigh()
		{
			super((short) 0x92, "GetHwFilterCutFreqHigh");
			addResultParameter(new RemoteParameter.FloatParameter("HwFilterCutFreqHigh"));
		}

		public String getDocDescription()
		{
			return "<b> Obsolete</b>\\n Returns the hardware FIR filter high cut frequency in MHz. The filter type "
					+ "must be of band pass. Returns -1 if error, -1 if signal "
					+ "rectified, -1 for other filter types.\\n Filters are shared by " + "all salvos";
		}

		protected void doExecute(IControleThread control) throws Exception
		{
			float fvalHigh = -1;
			try
			{
				ConfigurationDeControleEx c = null;
				ReglagesUs rCour = null;
				if (getM2kData() != null)
				{
					c = (ConfigurationDeControleEx) getM2kData().getConfigurationDeControle();
					rCour = c.getReglageActif();
					Rafale rafale = rCour.getControle().getControleZones(0).getRafales(0);
					FiltresFir ff = rafale.getParametresGeneraux().getFiltresFir();
					int type = ff.getTypeFiltre();
					// Only band pass (2) has an upper edge, so the other known types keep -1. An
					// unknown code throws, with -1 still written by the finally block.
					switch (type)
					{
					case 0:
						break;
					case 1:
						break;
					case 2:
						fvalHigh = ((float) ff.getFreqCoupureHautePasseBandeMhz());
						break;
					case 3:
						break;
					default:
						throw new IllegalStateException("unexpected hardware filter type : " + type);
					}

				}
			}

			finally
			{
				getResultParameter(0).setValue(fvalHigh);
			}

		}
	}

	/**
	 * Reports the covering (envelope) filter frequency from salvo 0 of zone 0.
	 */
	public static class GetHwFilterCoveringFreq extends MRemoteAction
	{

		public GetHwFilterCoveringFreq()
		{
			super((short) 0x93, "GetHwFilterCoveringFreq");
			addResultParameter(new RemoteParameter.FloatParameter("HwFilterCoveringFreq"));
		}

		public String getDocDescription()
		{
			return "<b> Obsolete</b>\\n Returns the hardware covering filter frequency in MHz. The filter type must "
					+ "be covering. Returns -1 if error, -1 if scillating signel, "
					+ "-1 for other filter types.\\n Filters are shared by all salvos";
		}

		protected void doExecute(IControleThread control) throws Exception
		{
			float fvalFreq = -1;
			try
			{
				ConfigurationDeControleEx c = null;
				ReglagesUs rCour = null;
				if (getM2kData() != null)
				{
					c = (ConfigurationDeControleEx) getM2kData().getConfigurationDeControle();
					rCour = c.getReglageActif();
					Rafale rafale = rCour.getControle().getControleZones(0).getRafales(0);
					FiltresFir ff = rafale.getParametresGeneraux().getFiltresFir();
					int type = ff.getTypeFiltre();
					// Only type 3 yields a value. With no default branch, unknown codes also
					// return -1 instead of throwing, unlike the two cut-frequency getters.
					switch (type)
					{
					case 3:
						fvalFreq = ((float) ff.getFreqEnveloppeMhz());
						break;
					}
				}
			}

			finally
			{
				getResultParameter(0).setValue(fvalFreq);
			}

		}
	}

	/**
	 * Sets the same filter type on every salvo of zone 0 through the control object.
	 */
	public static class SetHwFilterType extends MRemoteAction
	{

		public SetHwFilterType()
		{
			super((short) 0x96, "SetHwFilterType");
			addParameter(new RemoteParameter.ShortParameter("HwFilterType"));
		}

		public String getDocDescription()
		{
			return "<b> Obsolete</b>\\n Sets the hardware filter type applied "
					+ "Values. signification :\\n" + " 0 : none filter applied\\n"
					+ " 1 : low pass FIR filter\\n" + " 2 : band pass FIR filter\\n"
					+ " 3 : covering filter\\n" + " Filters are shared between all salvos.\\n"
					+ " Be careful when changing the values of filter, the rectified "
					+ "signal could be changed. You must call the rectified action to "
					+ "verify the state.";
		}

		protected void doExecute(IControleThread control) throws Exception
		{
			// Without an active setting the call changes nothing and reports no error.
			ReglagesUs rCour = this.getReglageActif();
			short newFiltre = (short) ((Short) getParameter(0).getValue());
			if (rCour != null)
			{
				ControleEx con = (ControleEx) rCour.getControle();
				// The loop bound is the salvo count of zone 0, and each salvo index is handed to
				// doSetCurrentTypeFiltre, so all salvos of that zone end with the requested type.
				for (int i = 0; i < con.getControleZones(0).getRafalesLength(); i++)
				{
					con.doSetCurrentTypeFiltre(newFiltre, i);
				}
			}
		}
	}

	/**
	 * Sets the lower cut frequency on each salvo of zone 0 whose filter type accepts one.
	 */
	public static class SetHwFilterCutFreqLow extends MRemoteAction
	{

		public SetHwFilterCutFreqLow()
		{
			super((short) 0x97, "SetHwFilterCutFreqLow");
			addParameter(new RemoteParameter.FloatParameter("HwFilterCutFreqLow"));
		}

		public String getDocDescription()
		{
			return "<b> Obsolete</b>\\n Sets the hardware FIR filter low cut frequency in MHz. The filter type "
					+ "must be of low pass or band pass. Filters are shared between all "
					+ "salvos. ";
		}

		protected void doExecute(IControleThread control) throws Exception
		{
			ReglagesUs rCour = this.getReglageActif();
			float fval = ((Float) getParameter(0).getValue()).floatValue();
			if (rCour != null)
			{
				ControleEx controle = (ControleEx) rCour.getControle();
				// Each salvo follows its own current type: low pass receives the value as its cut
				// frequency, band pass as its lower edge, and salvos with other types are left
				// unchanged.
				for (int i = 0; i < controle.getControleZones(0).getRafalesLength(); i++)
				{
					Rafale rafale = controle.getControleZones(0).getRafales(i);
					FiltresFir ff = rafale.getParametresGeneraux().getFiltresFir();
					int type = ff.getTypeFiltre();
					switch (type)
					{
					case 1:
						controle.doSetCurrentFreqCoupurePasseBasMhz(fval, i);
						break;
					case 2:
						controle.doSetCurrentFreqCoupureBasPasseBandeMhz(fval, i);
						break;
					}
				}
			}
		}

	}

	/**
	 * Sets the upper band edge on every band-pass salvo of zone 0.
	 */
	public static class SetHwFilterCutFreqHigh extends MRemoteAction
	{

		public SetHwFilterCutFreqHigh()
		{
			super((short) 0x98, "SetHwFilterCutFreqHigh");
			addParameter(new RemoteParameter.FloatParameter("HwFilterCutFreqHigh"));
		}

		public String getDocDescription()
		{
			return "<b> Obsolete</b>\\n Sets the hardware FIR filter high cut frequency in MHz. The filter type "
					+ "must be of band pass. Filters are shared between all salvos. ";
		}

		protected void doExecute(IControleThread control) throws Exception
		{
			ReglagesUs rCour = this.getReglageActif();
			float fval = ((Float) getParameter(0).getValue()).floatValue();
			if (rCour != null)
			{
				ControleEx controle = (ControleEx) rCour.getControle();
				// Only salvos whose type is band pass (2) receive the value; the others are
				// skipped without any status.
				for (int i = 0; i < controle.getControleZones(0).getRafalesLength(); i++)
				{
					Rafale rafale = controle.getControleZones(0).getRafales(i);
					FiltresFir ff = rafale.getParametresGeneraux().getFiltresFir();
					int type = ff.getTypeFiltre();
					switch (type)
					{
					case 2:
						controle.doSetCurrentFreqCoupureHautePasseBandeMhz(fval, i);
						break;
					}
				}
			}
		}

	}

	/**
	 * Sets the envelope frequency on the salvos of zone 0 that use the covering filter.
	 */
	public static class SetHwFilterCoveringFreq extends MRemoteAction
	{

		public SetHwFilterCoveringFreq()
		{
			super((short) 0x99, "SetHwFilterCoveringFreq");
			addParameter(new RemoteParameter.FloatParameter("HwFilterCoveringFreq"));
		}

		public String getDocDescription()
		{
			return "<b> Obsolete</b>\\n Sets the hardware covering filter frequency in MHz. The filter type "
					+ "must be covering. Filters are shared between all salvos. ";
		}

		protected void doExecute(IControleThread control) throws Exception
		{
			ReglagesUs rCour = this.getReglageActif();
			float fval = ((Float) getParameter(0).getValue()).floatValue();
			if (rCour != null)
			{
				ControleEx controle = (ControleEx) rCour.getControle();
				// Only salvos of type 3 are updated; salvos with any other filter type keep their
				// settings.
				for (int i = 0; i < controle.getControleZones(0).getRafalesLength(); i++)
				{
					Rafale rafale = controle.getControleZones(0).getRafales(i);
					FiltresFir ff = rafale.getParametresGeneraux().getFiltresFir();
					int type = ff.getTypeFiltre();
					switch (type)
					{
					case 3:
						controle.doSetCurrentFreqEnveloppeMhz(fval, i);
						break;
					}
				}
			}
		}

	}

	/**
	 * Sets one digital gain per shot of a salvo. The byte array length depends on that salvo's
	 * shot count, so doExecute reads the array itself.
	 */
	public static class SetNumericalGainShotByShot extends MRemoteAction
	{

		public SetNumericalGainShotByShot()
		{
			super((short) 0x9d, "SetNumericalGainShotByShot");
			addParameter(new RemoteParameter.ShortParameter("Salvo Index"));
			addParameter(new RemoteParameter.ByteArrayParameter("Gain array"));

			addResultParameter(new RemoteParameter.ShortParameter("Status"));
		}

		public String getDocDescription()
		{
			return "Sets the gain shot by shot for the specified salvo.\\nBehavior:\\nFirst of all, you specify the value of the salvo.\\n"+
			"Then you send a byte tab that represents the gain in dB*1000, shot by shot, with an integer defined value (4 bytes). And then you receive the status. 0 means ok (no error)."+
			"For example, if you have 2 shots (nbTir=2), and you want to set a gain equals to (2dB, and 5 dB), then you should send a tab of bytes[2*4] with the gain value multiply by 1000, so:\\n"+
			" byte[] b = new byte[8];\\n int gain=2*1000;\\n b[0]=(byte)(gain >> 0);\\n b[1]=(byte)(gain >> 8);\\n b[2]=(byte)(gain >> 16);\\n b[3]=(byte)(gain >> 24);\\n gain=5*1000;\\n b[4]=(byte)(gain >> 0);\\n b[5]=(byte)(gain >> 8);\\n b[6]=(byte)(gain >> 16);\\n b[7]=(byte)(gain >> 24)";
		}

		/**
		 * The gain array starts with zero elements. doExecute resizes it and reads it from the
		 * request stream once the salvo index, and so the shot count, is known.
		 */
		@Override
		public void adaptParameters(IControleThread controle)
		{
			((RemoteParameter.RemoteArrayParameter) this.getParameter(1)).setNbElem(0);
		}

		protected void doExecute(IControleThread control) throws Exception
		{
			try
			{
				short numRaf = ((Short) getParameter(0).getValue()).shortValue();
				// getControleZone is not null-checked here. Any exception from this point on,
				// including a salvo index outside the array, is caught below and reported as
				// status 1.
				Rafale raf[] = getControleZone().getRafales();
				Rafale rafCour = raf[numRaf];
				int nbTir = rafCour.getNbTirsTotal();
				((RemoteParameter.RemoteArrayParameter) getParameter(1)).setNbElem(nbTir * 4);
				// Four bytes per shot are read directly from the control thread's input stream, so
				// a salvo of 3 shots consumes 12 bytes.
				getParameter(1).readParam(control.getInputStream());
				int i;
				int offsetTir = 0;
				// Device shot numbers are absolute across salvos, so the shot counts of all
				// earlier salvos are added. Salvo 2 after salvos of 4 and 6 shots starts at shot
				// 10.
				for (i = 0; i < numRaf; i++)
				{
					offsetTir += raf[i].getNbTirsTotal();
				}
				MS8UsMDevice app = ((RafaleEx) rafCour).getAppareil();
				boolean parPaquet = app.getModePaquetEnable();
				// Outside packet mode, the device writes are bracketed by startSendParam and
				// stopSendParam, and the same flag value is reused to close the bracket after the
				// loop.
				if (!parPaquet)
				{
					app.startSendParam();
				}

				byte[] b = (byte[]) getParameter(1).getValue();
				int numTir, intBit = 0;
				for (numTir = 0; numTir < nbTir; numTir++)
				{
					// Bytes are little-endian, and the top byte lands in the sign bit, so negative
					// gains arrive in two's complement. Bytes D0 07 00 00 decode to 2000, which
					// the division turns into 2.0 dB, and -1500 becomes -1.5 dB.
					intBit = ((b[numTir * 4 + 3] & 0xff) << 24) + ((b[numTir * 4 + 2] & 0xff) << 16)
							+ ((b[numTir * 4 + 1] & 0xff) << 8) + ((b[numTir * 4 + 0] & 0xff) << 0);
					app.setGainNumeriqueTir(numTir + offsetTir, ((double) intBit / 1000));
				}
				if (!parPaquet)
				{
					app.stopSendParam();
				}

				// Status 0 is sent only when every shot was written without an exception.
				getResultParameter(0).setValue((short) 0);
			}
			catch (Exception e)
			{
				getResultParameter(0).setValue((short) 1);
			}

		}

	}

	/**
	 * Reports one salvo's hardware filter state: FIR type flags and frequencies, subtraction,
	 * averaging and decimation, as twelve results in declaration order.
	 */
	public static class GetHardFilterType extends MRemoteAction
	{

		public GetHardFilterType()
		{
			super((short) 0xbf, "GetHardFilterType");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			addResultParameter(new RemoteParameter.ShortParameter("Low Pass enable"));
			addResultParameter(new RemoteParameter.DoubleParameter("LP Frequency"));
			addResultParameter(new RemoteParameter.ShortParameter("BandWith Pass enable"));
			addResultParameter(new RemoteParameter.DoubleParameter("Low Frequency"));
			addResultParameter(new RemoteParameter.DoubleParameter("High Frequency"));
			addResultParameter(new RemoteParameter.ShortParameter("Envelop enable"));
			addResultParameter(new RemoteParameter.DoubleParameter("Envelop Frequency"));
			addResultParameter(new RemoteParameter.ShortParameter("Substract enable"));
			addResultParameter(new RemoteParameter.ShortParameter("Average enable"));
			addResultParameter(new RemoteParameter.ShortParameter("Average Value"));
			getResultParameter(listResultParameter.size() - 1).setComment("Value in the list[1,2,4,8,16].");
			addResultParameter(new RemoteParameter.ShortParameter("Decimation enable"));
			addResultParameter(new RemoteParameter.ShortParameter("Decimation Value"));
			getResultParameter(listResultParameter.size() - 1).setComment("Value in the list[2,4,8,16,32].");
		}

		public String getDocDescription()
		{
			return "Gets active hardware filter. "
					+ "Hardware Filters could be different by salvo. They can be combined "
					+ "together in the same salvo."
					+ "Enable: 0 means not enable, 1 means enable."
					+ "All frequency are in MHz.";
		}

		protected void doExecute(IControleThread control) throws Exception
		{
			// Filters can differ per salvo, so the requested index selects the salvo. With no
			// control zone no result is set.
			int salvo = ((Short) this.getParameter(0).getValue()).shortValue();
			ControleZone cz = getControleZone();
			if (cz != null)
			{
				Rafale rafaleToShow = cz.getRafales(salvo);
				FiltresFir ff = rafaleToShow.getParametresGeneraux().getFiltresFir();
				short type = (short) ff.getTypeFiltre();

				// Each FIR enable flag is 1 only when the stored type matches it. All frequencies
				// are still sent whatever the type, so a frequency is meaningful only together
				// with its flag.
				short val = 0;
				if (type == 1)
				{
					val = 1;
				}
				getResultParameter(0).setValue(val);
				getResultParameter(1).setValue(ff.getFreqCoupurePasseBasMhz());

				val = 0;
				if (type == 2)
				{
					val = 1;
				}
				getResultParameter(2).setValue(val);
				getResultParameter(3).setValue(ff.getFreqCoupureBasPasseBandeMhz());
				getResultParameter(4).setValue(ff.getFreqCoupureHautePasseBandeMhz());

				val = 0;
				if (type == 3)
				{
					val = 1;
				}
				getResultParameter(5).setValue(val);
				getResultParameter(6).setValue(ff.getFreqEnveloppeMhz());

				val = 0;
				// Subtraction, averaging and decimation are independent of the FIR type and are
				// reported as 0/1 flags from the same salvo's general parameters.
				boolean b = cz.getRafales(salvo).getParametresGeneraux().getFiltreSoustraction().getEnabled();
				if (b)
				{
					val = 1;
				}
				getResultParameter(7).setValue(val);
				val = 0;

				b = cz.getRafales(salvo).getParametresGeneraux().getMoyennageActif();
				if (b)
				{
					val = 1;
				}
				getResultParameter(8).setValue(val);
				// The averaging value is sent as stored, without the mapping that the decimation
				// value gets.
				getResultParameter(9).setValue(cz.getRafales(salvo).getParametresGeneraux().getMoyennage());

				val = 0;
				b = cz.getRafales(salvo).getParametresGeneraux().getCompressionActif();
				if (b)
				{
					val = 1;
				}
				getResultParameter(10).setValue(val);
				// The stored decimation rate is a code from 1 to 5 turned into the factor 2 to the
				// power of the code, so code 3 is sent as 8. Any other code sends -1.
				int valTaux = cz.getRafales(salvo).getParametresGeneraux().getTauxRedresse();
				switch (valTaux)
				{
				case 1:
					val = 2;
					break;
				case 2:
					val = 4;
					break;
				case 3:
					val = 8;
					break;
				case 4:
					val = 16;
					break;
				case 5:
					val = 32;
					break;
				default:
					val = -1;
					break;
				}
				getResultParameter(11).setValue(val);
			}
		}

	}

	/**
	 * Applies one salvo's filter settings. Conditional parameters 2 to 5, 8 and 10 are marked
	 * present or absent while the request is read, depending on the values that came before them.
	 */
	public static class SetHardFilterType extends MRemoteAction
	{

		public SetHardFilterType()
		{
			super((short) 0xc0, "SetHardFilterType");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			addParameter(new RemoteParameter.ShortParameter("Filter Type"));
			getParameter(listParameter.size() - 1).setComment(
					"0 : None\\n 1 : Low Pass\\n 2 : Band Pass\\n 3 : Envelop.");
			addParameter(new RemoteParameter.DoubleParameter("LP Frequency"));
			getParameter(listParameter.size() - 1).setComment("Low Pass frequency (if type = 1)");
			getParameter(2).setIsConditionnal(true);
			addParameter(new RemoteParameter.DoubleParameter("Low Frequency"));
			getParameter(listParameter.size() - 1).setComment("Low Pass frequency (if type = 2)");
			getParameter(3).setIsConditionnal(true);
			addParameter(new RemoteParameter.DoubleParameter("High Frequency"));
			getParameter(listParameter.size() - 1).setComment("High Pass frequency (if type = 2)");
			getParameter(4).setIsConditionnal(true);
			addParameter(new RemoteParameter.DoubleParameter("Envelop Frequency"));
			getParameter(listParameter.size() - 1).setComment("Envelop frequency (if type = 3)");
			getParameter(5).setIsConditionnal(true);
			addParameter(new RemoteParameter.ShortParameter("Substract"));
			addParameter(new RemoteParameter.ShortParameter("Average"));
			addParameter(new RemoteParameter.ShortParameter("Average Value"));
			getParameter(listParameter.size() - 1).setComment("Only if average is active");
			getParameter(8).setIsConditionnal(true);
			addParameter(new RemoteParameter.ShortParameter("Decimation"));
			addParameter(new RemoteParameter.ShortParameter("Decimation Value"));
			getParameter(listParameter.size() - 1).setComment("Only if decimation is active");
			getParameter(10).setIsConditionnal(true);
		}

		public String getDocDescription()
		{
			return "Sets active hardware filter. "
					+ "Hardware Filters could be different by salvo. They can be combined "
					+ "together in the same salvo."
					+ "Enable: 0 means not enable, 1 means enable." + "All frequency are in MHz.";
		}

		/**
		 * Called with the index of the parameter just read. The filter type decides which
		 * frequencies follow, and the average and decimation flags decide whether their values
		 * follow.
		 */
		@Override
		protected boolean updateDynamicParam(int numParam)
		{
			switch (numParam)
			{
			// Type 0 expects no frequency, 1 the low-pass frequency, 2 both band edges and 3 the
			// envelope frequency. Any other code leaves the presence flags as they were.
			case 1:
				short type = ((Short) this.getParameter(1).getValue()).shortValue();
				if (type == 0)
				{
					getParameter(2).setPresent(false);
					getParameter(3).setPresent(false);
					getParameter(4).setPresent(false);
					getParameter(5).setPresent(false);
				}
				else if (type == 1)
				{
					getParameter(2).setPresent(true);
					getParameter(3).setPresent(false);
					getParameter(4).setPresent(false);
					getParameter(5).setPresent(false);
				}
				else if (type == 2)
				{
					getParameter(2).setPresent(false);
					getParameter(3).setPresent(true);
					getParameter(4).setPresent(true);
					getParameter(5).setPresent(false);
				}
				else if (type == 3)
				{
					getParameter(2).setPresent(false);
					getParameter(3).setPresent(false);
					getParameter(4).setPresent(false);
					getParameter(5).setPresent(true);
				}

				break;
			// Cases 1 and 7 both leave the switch and reach the averaging check below, so the
			// average-value presence is also set after the filter type, using whatever parameter 7
			// holds at that moment.
			case 7:
				break;
			case 9:
				// The decimation value is expected only when the decimation flag is exactly 1.
				// Other non-zero values hide it, even though doExecute treats any non-zero flag as
				// enabled.
				short decim = ((Short) this.getParameter(9).getValue()).shortValue();
				if (decim == 1)
				{
					getParameter(10).setPresent(true);
				}
				else
				{
					getParameter(10).setPresent(false);
				}
				return false;
			default:
				return false;
			}
			// Same rule for averaging: the average value is present only when the flag equals 1.
			short aver = ((Short) this.getParameter(7).getValue()).shortValue();
			if (aver == 1)
			{
				getParameter(8).setPresent(true);
			}
			else
			{
				getParameter(8).setPresent(false);
			}

			return false;
		}

		protected void doExecute(IControleThread control) throws Exception
		{
			int salvo = ((Short) this.getParameter(0).getValue()).shortValue();
			// The data download is stopped while the filters change and is restarted in finally
			// only if it was running before.
			DataDownloadAdapter ddla = DataDownloadAdapter.getInstance();
			boolean started = ddla.isStarted();

			if (started)
			{
				ddla.stop();
			}

			try
			{
				ControleZone cz = getControleZone();
				if (cz != null)
				{
					Rafale rafaleToShow = cz.getRafales(salvo);
					FiltresFir ff = rafaleToShow.getParametresGeneraux().getFiltresFir();
					// Types outside 0 to 3 leave the FIR type and frequencies untouched, but the
					// subtraction, average and compression settings below are still applied.
					short type = ((Short) this.getParameter(1).getValue()).shortValue();
					if (type == 0)
					{
						ff.setTypeFiltre(0);
					}
					else if (type == 1)
					{
						ff.setTypeFiltre(1);
						ff.setFreqCoupurePasseBasMhz(((Double) this.getParameter(2).getValue()).doubleValue());
					}
					else if (type == 2)
					{
						ff.setTypeFiltre(2);
						ff
								.setFreqCoupureBasPasseBandeMhz(((Double) this.getParameter(3).getValue()).doubleValue());
						ff
								.setFreqCoupureHautePasseBandeMhz(((Double) this.getParameter(4).getValue())
										.doubleValue());
					}
					else if (type == 3)
					{
						ff.setTypeFiltre(3);
						ff.setFreqEnveloppeMhz(((Double) this.getParameter(5).getValue()).doubleValue());
					}
					// Subtraction, average and compression are written only when the active
					// control lists them as available, so their parameters are ignored on hardware
					// without them.
					EnumSet<ControleEx.FilterType> availableFilterTypes = ((ControleEx) this.getReglageActif()
							.getControle()).getAvailableFilterTypes();

					if (availableFilterTypes.contains(ControleEx.FilterType.SUBTRACTION))
					{
						if (((Short) this.getParameter(6).getValue()).shortValue() == 0)
						{
							cz.getRafales(salvo).getParametresGeneraux().getFiltreSoustraction().setEnabled(false);
						}
						else
						{
							cz.getRafales(salvo).getParametresGeneraux().getFiltreSoustraction().setEnabled(true);
						}
					}
					if (availableFilterTypes.contains(ControleEx.FilterType.AVERAGE))
					{
						// The average value is stored only when averaging is enabled. Disabling
						// keeps the previously stored value.
						if (((Short) this.getParameter(7).getValue()).shortValue() == 0)
						{
							cz.getRafales(salvo).getParametresGeneraux().setMoyennageActif(false);
						}
						else
						{
							cz.getRafales(salvo).getParametresGeneraux().setMoyennageActif(true);
							cz.getRafales(salvo).getParametresGeneraux().setMoyennage(
									((Short) this.getParameter(8).getValue()).shortValue());
						}
					}

					if (availableFilterTypes.contains(ControleEx.FilterType.COMPRESSION))
					{
						if (((Short) this.getParameter(9).getValue()).shortValue() == 0)
						{
							cz.getRafales(salvo).getParametresGeneraux().setCompressionActif(false);
						}
						else
						{
							cz.getRafales(salvo).getParametresGeneraux().setCompressionActif(true);
							// The decimation factor goes back to a rate code: 2 to 1, 4 to 2, 8 to
							// 3, 16 to 4 and 32 to 5. Any other factor stores code 0, which
							// GetHardFilterType later reports as -1.
							int val = ((Short) this.getParameter(10).getValue()).shortValue();
							short taux = 0;
							if (val == 2)
							{
								taux = 1;
							}
							else if (val == 4)
							{
								taux = 2;
							}
							else if (val == 8)
							{
								taux = 3;
							}
							else if (val == 16)
							{
								taux = 4;
							}
							else if (val == 32)
							{
								taux = 5;
							}
							// Written only when compression is enabled, so disabling keeps the
							// previous rate. updateFilter on the active control then applies all
							// the changes made above.
							cz.getRafales(salvo).getParametresGeneraux().setTauxRedresse(taux);
						}
					}
					((ControleEx) this.getReglageActif().getControle()).updateFilter();

				}
			}
			finally
			{
				// Restarting in finally means an exception while applying filters does not leave a
				// running download stopped.
				if (started)
				{
					ddla.start();
				}
			}
		}
	}

	/**
	 * Remote Action to set the number of sliding average on all devices.
	 */
	public static class SetNbSlidingAverage extends MRemoteAction
	{

		/**
		 * Default constructor.
		 */
		public SetNbSlidingAverage()
		{
			super((short) 0x4b1, "SetNbSlidingAverage");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Sliding nb"));
			addResultParameter(new RemoteParameter.ShortParameter("Sliding nb set"));
		}

		@Override
		public String getDocDescription()
		{
			return "This action should be used only if the special plugin Average is installed and used in Multiple Reconstruction. This plugin is running only with Multix++ 32 channels.\\n"
					+ " Sets the number of sliding average: must be within the range [1,16].\\n Returns the current value program in the hardware.";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			// Stays 0 when the chassis has no device or an exception occurs before the first
			// read-back. The finally block writes the value in every case.
			short nbSliding = 0;
			boolean started = false;
			try
			{
				short nbSlidingToSet = ((Short) this.getParameter(0).getValue()).shortValue();
				DataDownloadAdapter dda = DataDownloadAdapter.getInstance();
				started = dda.isStarted();

				if (started)
				{
					dda.stop();
				}
				int nbApp = getM2kIhm().getChassis().getAbstractUsMDevicesLength();
				// For each device the value is written to the native layer, pushed with
				// writeReglage and then read back, so the result is the value read from the last
				// device.
				for (int numApp = 0; numApp < nbApp; numApp++)
				{
					MultixPPNativeAccess dll = ((MultixPPNativeAccess) ((MS8UsMDeviceEx) getM2kIhm().getChassis()
							.getAbstractUsMDevices(numApp)).getDll());
					dll.setSlidingAverageNb(nbSlidingToSet);
					getM2kIhm().getChassis().getAbstractUsMDevices(numApp).writeReglage();

					nbSliding = (short) dll.getSlidingAverageNb();
				}
			}
			finally
			{
				// The download restarts in finally only if it was running, even when a device
				// write throws.
				if (started)
				{
					DataDownloadAdapter.getInstance().start();
				}

				getResultParameter(0).setValue(nbSliding);
			}
		}
	}

	/**
	 * Remote Action to get the number of sliding average of the first device.
	 */
	public static class GetNbSlidingAverage extends MRemoteAction
	{

		/**
		 * Default constructor.
		 */
		public GetNbSlidingAverage()
		{
			super((short) 0x4b2, "GetNbSlidingAverage");
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("Sliding nb"));
		}

		@Override
		public String getDocDescription()
		{
			return "This action should be used only if the special plugin Average is installed and used in Multiple Reconstruction. This plugin is running only with Multix++ 32 channels.\\n"
					+ " Gets the number of sliding average: must be within the range [1,16].\\n ";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			short nbSliding = 0;
			// Only device 0 is queried. The casts require it to be an MS8UsMDeviceEx whose native
			// layer is a MultixPPNativeAccess, otherwise a ClassCastException propagates.
			MultixPPNativeAccess dll = ((MultixPPNativeAccess) ((MS8UsMDeviceEx) getM2kIhm().getChassis()
					.getAbstractUsMDevices(0)).getDll());
			nbSliding = (short) dll.getSlidingAverageNb();

			getResultParameter(0).setValue(nbSliding);

		}

	}

	/**
	 * Remote Action to set the maximum number of points by curve (Wave Master electronics).
	 */
	public static class SetSizeCurveWaveMaster extends MRemoteAction
	{

		/**
		 * Default constructor.
		 */
		public SetSizeCurveWaveMaster()
		{
			super((short) 0x4bc, "SetSizeCurveWaveMaster");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Size"));
			addResultParameter(new RemoteParameter.ShortParameter("Status"));
		}

		@Override
		public String getDocDescription()
		{
			return "This action can only be used if GetHardwareConnectedType action gives a response equal to 15 (Wave Master electronics).\\n"
					+ " Specifies the maximum number of points by curves.\\n Size must be a power of 2. Range[128 , 8192].\\n By default is set to 1024 points."; 
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			// 0 ok, 1 ko 
			short status = 0;
			try
			{
				// The size must be a power of two between 128 and 8192. For example 1024 is
				// applied as sent, while 64 is a power of two below the range and gives status 1.
				int size = ((Short) this.getParameter(0).getValue()).shortValue();
				int borneMin = 128;
				int borneMax=8192;
				int valFinal=1024;
				ControleEx ctrl = null;
				// The control object is fetched only when a control zone exists. Without one, a
				// valid size still reports status 0 but nothing is stored.
				if( getControleZone() != null )
				{
					ctrl = (ControleEx)getReglageActif().getControle(); 
				}
				if(fr.m2m.java.lang.Math.isPowerof2(size))
				{
					if(size>=borneMin && size <=borneMax)
					{
						valFinal = size;
						if( ctrl != null)
						{
							ctrl.setSizeCurveWaveMaster(valFinal);
						}
					}
					else
					{
						status=1;
					}
				}
				else
				{
					// A size that is not a power of two is passed through forceNbPowerof2, and the
					// returned value is checked again for being a power of two within the range
					// before it is stored.
					int pow2=fr.m2m.java.lang.Math.forceNbPowerof2(size);
					if(fr.m2m.java.lang.Math.isPowerof2(pow2))
					{
						if(pow2>=borneMin && pow2 <=borneMax)
						{
							valFinal = pow2;
							if( ctrl != null)
							{
								ctrl.setSizeCurveWaveMaster(valFinal);
							}
						}
						else
						{
							status=1;
						}
					}
					else
					{
						status = 1;
					}
				}
			}
			catch (Exception e) 
			{
				// Status 1 is recorded for the finally block, then the exception is rethrown to
				// the caller.
				status = 1;
				throw(e);			
				}
			finally
			{
				// Written in finally so every path, including a rethrown exception, leaves a
				// status in the result.
				getResultParameter(0).setValue(status);
			}
		}

	}
	
	
	/**
	 * Reports the curve size stored in the active control, or 0 when there is no control zone.
	 */
	public static class GetSizeCurveWaveMaster extends MRemoteAction
	{

		/**
		 * Default constructor.
		 */
		public GetSizeCurveWaveMaster()
		{
			super((short) 0x4bd, "GetSizeCurveWaveMaster");
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("Size"));
		}

		@Override
		public String getDocDescription()
		{
			return "This action can only be used if GetHardwareConnectedType action gives a response equal to 15 (Wave Master electronics).\\n"
					+ " returns the maximum number of points by curves.\\n By default, size is set to 1024 points."; 
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			ControleEx ctrl = null;
			short valFinal=0;
			if( getControleZone() != null )
			{
				ctrl = (ControleEx)getReglageActif().getControle(); 
			}
			if( ctrl != null)
			{
				// The size is stored as an int and cast to short. In-range values up to 8192 fit
				// without loss.
				valFinal = (short)ctrl.getSizeCurveWaveMaster();
			}

			getResultParameter(0).setValue(valFinal);
		}

	}

	
	/**
	 * Enables or disables the elementary average filter of one salvo, with the average value read
	 * only when enabling.
	 */
	public static class SetElementaryAverageFilter extends MRemoteAction
	{

		/**
		 * Default constructor.
		 */
		public SetElementaryAverageFilter()
		{
			super((short) 0x4c5, "SetElementaryAverageFilter");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			addParameter(new RemoteParameter.ShortParameter("Enable"));
			addParameter(new RemoteParameter.ShortParameter("Average value"));
			getParameter(2).setIsConditionnal(true);
		}

		@Override
		public String getDocDescription()
		{
			return "Sets Elementary average filter on MultiLF system.\\n"
					+ "Available value are [2,4,8,16, 32, 64, 128, 256, 512, 1024, 2048] (short)\\n (Please note: Elementary Average Filter availability is dependent on the connected device, see action isElementaryAverageFilterAvailable)"
					+"<b>Average and Elementary Average Filters cannot be combined.</b>";
		}

		@Override
		protected boolean updateDynamicParam(int numParam)
		{
			// The average value parameter is present only when Enable is non-zero, mirroring the
			// test in doExecute.
			if(numParam == 1)
			{
				short val = ((Short) getParameter(1).getValue()).shortValue();
				if(val == 0)
				{
					getParameter(2).setPresent(false);
				}
				else
				{
					getParameter(2).setPresent(true);
				}
			}
			return false;
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			int salvo = ((Short) this.getParameter(0).getValue()).shortValue();
			// Uses zone 0 of the active setting taken from the data object, not getControleZone,
			// and has no null check, so a missing configuration throws.
			Controle controle = this.getM2kData().getConfigurationDeControle().getReglageActif().getControle();
			ParametresGeneraux parametresGeneraux = controle.getControleZones(0).getRafales(salvo).getParametresGeneraux();


			int enable = ((Short) this.getParameter(1).getValue()).shortValue();
			// Disabling leaves the stored value unchanged. Enabling stores the new value, then
			// updateFilter on the control applies either change.
			if(enable==0)
			{
				parametresGeneraux.setAverageChannelEnable(false);
			}
			else
			{
				parametresGeneraux.setAverageChannelEnable(true);
				parametresGeneraux.setAverageChannelValue(((Short) this.getParameter(2).getValue()).shortValue());
			}
			((ControleEx)controle).updateFilter();
		}
	}

	/**
	 * Remote Action to get the elementary average filter of a salvo.
	 */
	public static class GetElementaryAverageFilter extends MRemoteAction
	{

		/**
		 * Default constructor.
		 */
		public GetElementaryAverageFilter()
		{
			super((short) 0x4c6, "GetElementaryAverageFilter");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			addResultParameter(new RemoteParameter.ShortParameter("Enable"));
			addResultParameter(new RemoteParameter.ShortParameter("Average value"));
		}

		@Override
		public String getDocDescription()
		{
			return "Gets Elementary average filter on MultiLF system.\\n"
					+ "Available value are [2,4,8,16, 32, 64, 128, 256, 512, 1024, 2048] (short)\\n (Please note: Elementary Average Filter availability is dependent on the connected device, see action isElementaryAverageFilterAvailable)";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			int salvo = ((Short) this.getParameter(0).getValue()).shortValue();
			ParametresGeneraux parametresGeneraux = getControleZone().getRafales(salvo).getParametresGeneraux();

			// Enable is sent as 1 or 0, and the value is cast to short to fit the result
			// parameter.
			boolean b = parametresGeneraux.getAverageChannelEnable();
			getResultParameter(0).setValue((short)(b ? 1:0));
			getResultParameter(1).setValue((short) parametresGeneraux.getAverageChannelValue());
		}
	}

	/**
	 * Gets the coefficient to convert from Pt to microseconds.
	 */
	public static class GetCoeffPtToMicroSec extends MRemoteAction
	{

		/**
		 * Default constructor.
		 */
		public GetCoeffPtToMicroSec()
		{
			super((short) 0x4df, "GetCoeffPtToMicroSec");
			this.executeInSwing(false);
			this.addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			this.addResultParameter(new RemoteParameter.DoubleParameter("Coeff"));
			this.getResultParameter(listResultParameter.size() - 1).setComment(
					"Conversion coefficient, or -1 if an error occured.");
		}

		@Override
		public String getDocDescription()
		{
			return "Return the coefficient to convert from &mu;s to Pt for this Salvo."
					+ "It is usefull when reading gate result TOF in point with Dataserver to know the right coefficient, according to sampling frequency and compression. The coefficient can be use in the formula :\\n"
					+ "  Time(&mu;s) = coeff x time (point)";
		}

		protected void doExecute(IControleThread control) throws Exception
		{
			// The salvo index is used as given to address salvos of zone 0 in the active setting.
			int numRaf = ((Short) this.getParameter(0).getValue()).shortValue();
			double coeff = -1;
			try
			{
				ConfigurationDeControleEx c = (ConfigurationDeControleEx) getM2kData().getConfigurationDeControle();
				ReglagesUs rCour = c.getReglageActif();
				ParametresGenerauxEx pg = (ParametresGenerauxEx) rCour.getControle().getControleZones(0).getRafales(
						numRaf).getParametresGeneraux();
				// Converting points 2 and 1 and subtracting gives the duration of one point and
				// cancels any constant offset in the conversion. If point n maps to 3 + 0.02n, the
				// coefficient is 0.02.
				coeff = pg.convertPointToMs(2) - pg.convertPointToMs(1);
			}

			finally
			{
				// -1 remains when an exception occurs. The finally block sends it, and the
				// exception still propagates.
				getResultParameter(0).setValue(coeff);
			}

		}

	}

	/**
	 * Multi2000 Remote Action for alarm soft.
	 */
	public static class GetCurrentAlarmSoftState extends MRemoteAction
	{

		/**
		 * Default constructor.
		 */
		public GetCurrentAlarmSoftState()
		{
			super((short) 0x4dd, "GetCurrentAlarmSoftState");
			executeInSwing(false);
			this.setIsAuthorizeDuringAcquisition(true);
			this.addResultParameter(new RemoteParameter.ShortParameter("Alarm state length"));
			this.addResultParameter(new RemoteParameter.ByteArrayParameter("State"));
			this.getResultParameter(1).setHasDynamicSize(true);
		}

		@Override
		public String getDocDescription()
		{
			return "Return the current alarm software state for all salvoes. "
					+ "Each alarm state is return in a byte value:\\n 0: No alarm\\n 1: Alarm raised.\\n"
					+ " The value return is the last value treated by the software.";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			byte[] tabState = null;
			// During acquisition the alarm manager comes from the source manager's current
			// setting, otherwise from the active setting. Both paths use getAlarmConsumerNoUpdate.
			if (this.getScenario().getEnAcquisition())
			{
				SourceManagerEx sm = (SourceManagerEx) getM2kIhm().getSourceManager();
				AlarmSoftManager asm = ((ControleEx) sm.getReglageUSCour().getControle()).getAlarmConsumerNoUpdate();
				tabState = asm.getCurrentAlarmState();
			}
			else
			{
				AlarmSoftManager asm = ((ControleEx) this.getReglageActif().getControle()).getAlarmConsumerNoUpdate();
				tabState = asm.getCurrentAlarmState();
			}

			// A null state array is sent as a count of 0 and an empty byte array.
			int nbAlarm = 0;
			if (tabState != null)
			{
				nbAlarm = tabState.length;
			}
			this.getResultParameter(0).setValue((short) (nbAlarm));
			((RemoteParameter.RemoteArrayParameter) this.getResultParameter(1)).setNbElem(nbAlarm);

			// The result array is sized with setNbElem first and then filled one byte per alarm
			// from the manager's state, so count and array length agree.
			byte tab[] = (byte[]) this.getResultParameter(1).getValue();
			for (int i = 0; i < nbAlarm; i++)
			{
				tab[i] = tabState[i];
			}

		}
	}

	/**
	 * Multi2000 Remote Action for alarm soft.
	 */
	public static class GetBufferizedAlarmSoftState extends MRemoteAction
	{

		/**
		 * Default constructor.
		 */
		public GetBufferizedAlarmSoftState()
		{
			super((short) 0x4de, "GetBufferizedAlarmSoftState");
			executeInSwing(false);
			this.setIsAuthorizeDuringAcquisition(true);
			this.addResultParameter(new RemoteParameter.ShortParameter("Alarm state length"));
			this.addResultParameter(new RemoteParameter.ByteArrayParameter("State"));
			this.getResultParameter(1).setHasDynamicSize(true);
		}

		@Override
		public String getDocDescription()
		{
			return "Return the bufferized alarm software state for all salvoes.If an alarm is raised, "
					+ "his state will stay raised while this action is called. Calling this action will make"
					+ " all bufferized alarm state return to 0. Each alarm state is "
					+ "return in a byte value:\\n 0: No alarm\\n 1: Alarm raised.\\n "
					+ "User shall call once this action before each acquisition to be"
					+ " sure all bufferized result are set to 0 before starting.";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			byte[] tabState = null;
			// Picks the alarm manager the same way as GetCurrentAlarmSoftState, from the
			// acquisition setting or the active one.
			if (this.getScenario().getEnAcquisition())
			{
				SourceManagerEx sm = (SourceManagerEx) getM2kIhm().getSourceManager();
				AlarmSoftManager asm = ((ControleEx) sm.getReglageUSCour().getControle()).getAlarmConsumerNoUpdate();
				// Per the description, the buffered states stay raised until read and are returned
				// to 0 by this read, so clients call it once before an acquisition to start clean.
				tabState = asm.getBufferAlarmStateAndReset();
			}
			else
			{
				AlarmSoftManager asm = ((ControleEx) this.getReglageActif().getControle()).getAlarmConsumerNoUpdate();
				tabState = asm.getBufferAlarmStateAndReset();
			}

			int nbAlarm = 0;
			if (tabState != null)
			{
				nbAlarm = tabState.length;
			}
			this.getResultParameter(0).setValue((short) (nbAlarm));
			((RemoteParameter.RemoteArrayParameter) this.getResultParameter(1)).setNbElem(nbAlarm);

			byte tab[] = (byte[]) this.getResultParameter(1).getValue();
			for (int i = 0; i < nbAlarm; i++)
			{
				tab[i] = tabState[i];
			}

		}
	}

	/**
	 * Result-only parameter that serializes an array of alarm states with defect positions.
	 * Reading it from a request throws.
	 */
	public static class AlarmParameter extends RemoteParameter
	{
		/**
		 * Current value of the parameter.
		 */
		AlarmSoftManager.AlarmState[] value;
		/**
		 * Tells a value never set (size -1) from one set to null (size 0).
		 */
		boolean valueSet = false;

		/**
		 * Constructor for parameter.
		 * @param paramDesc parameter description.
		 */
		public AlarmParameter(String paramDesc)
		{
			super(IRemoteParameter.ParameterType.Object, paramDesc);
		}

		@Override
		public void readParam(MDataInputStream input) throws IOException, SocketTimeoutException
		{
			// Requests never carry this type, so any attempt to read it is an error.
			throw new RuntimeException("Should not be used!");
		}

		/**
		 * Gets the array value of the parameter.
		 * @return the array value of the parameter.
		 */
		public Object getValue()
		{
			return value;
		}

		/**
		 * Sets the object value of the parameter.
		 * @param value the object value of the parameter.
		 */
		public void setValue(Object value)
		{
			this.value =  (AlarmSoftManager.AlarmState[]) value;
			valueSet = true;
		}

		/**
		 * Each alarm takes 17 bytes, one state byte and four 4-byte floats, so 3 alarms take 51
		 * bytes. This must agree with what doWriteParam writes.
		 */
		public int getSize()
		{
			if (!valueSet)
			{
				return -1;
			}
			if (value == null)
			{
				return 0;
			}
			// 1 state byte + 4 floats per alarm
			return value.length * 17;
		}

		/**
		 * Writes the Array parameter on socket.
		 * @param output Socket output stream.
		 * @throws IOException
		 * @throws SocketTimeoutException
		 */
		public void doWriteParam(MDataOutputStream output) throws IOException, SocketTimeoutException
		{
			// A null array writes nothing, which matches the size of 0 reported by getSize.
			if (value == null)
			{
				return;
			}
			// The field order is the wire format: state, begin on the scanning axis, begin on the
			// increment axis, end on the scanning axis, end on the increment axis.
			for (AlarmSoftManager.AlarmState alarm : value)
			{
				output.writeByte(alarm.state);
				output.writeFloat(alarm.beginScanningAxis);
				output.writeFloat(alarm.beginIncrementAxis);
				output.writeFloat(alarm.endScanningAxis);
				output.writeFloat(alarm.endIncrementAxis);
			}
		}
	}

	/**
	 * Multi2000 Remote Action for alarm soft.
	 */
	public static class GetBufferizedAlarmSoftPosition extends MRemoteAction
	{

		/**
		 * Default constructor.
		 */
		public GetBufferizedAlarmSoftPosition()
		{
			super((short) 0x4e6, "GetBufferizedAlarmSoftPosition");
			executeInSwing(false);
			this.setIsAuthorizeDuringAcquisition(true);
			this.addResultParameter(new RemoteParameter.ShortParameter("Number of alarms"));
			AlarmParameter alarmP = new AlarmParameter("Alarm result structure Array");
			alarmP.setComment("For each alarm : \\n Alarm state (Byte) : 0=No alarm, 1 = alarm \\n"+
					" Beginning position of the first defect(mm on scanning axis), Float (-1E9 if no alarm).\\n"+
					" Beginning position of the first defect(mm on increment axis), Float (-1E9 if no alarm).\\n"+
					" End Position of the last defect(mm on scanning axis), Float (-1E9 if no alarm).\\n"+
					" End position of the last defect(mm on increment axis), Float (-1E9 if no alarm).");
			this.addResultParameter(alarmP);
			this.getResultParameter(1).setHasDynamicSize(true);
		}

		@Override
		public String getDocDescription()
		{
			return "Return the bufferized alarm software state for all salvoes.If an alarm is raised, "
					+ "its state will stay raised while this action is called. Calling this action will make"
					+ " all bufferized alarm state return to 0. Each alarm state return a data structure:\\n " +
					"\\t 0: No alarm\\n " +
					"\\t 1: Alarm raised.\\n " +
					"\\t Position of the beginning of the first defect(mm on scanning axis).\\n "+
					"\\t Position of the beginning of the first defect(mm on increment axis).\\n " +
					"\\t Position of the end of the last defect(mm on scanning axis).\\n "+
					"\\t Position of the end of the last defect(mm on increment axis).\\n "+
					"User shall call once this action before each acquisition to be" +
					" sure all bufferized result are set to 0 before starting.";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			// Same source selection as the other alarm actions; this reset read returns positions
			// as well as states.
			AlarmSoftManager.AlarmState[] tabState = null;
			if (this.getScenario().getEnAcquisition())
			{
				SourceManagerEx sm = (SourceManagerEx) getM2kIhm().getSourceManager();
				AlarmSoftManager asm = ((ControleEx) sm.getReglageUSCour().getControle()).getAlarmConsumerNoUpdate();
				tabState = asm.getBufferAlarmPositionAndReset();
			}
			else
			{
				AlarmSoftManager asm = ((ControleEx) this.getReglageActif().getControle()).getAlarmConsumerNoUpdate();
				tabState = asm.getBufferAlarmPositionAndReset();
			}

			int nbAlarm = 0;
			if (tabState != null)
			{
				nbAlarm = tabState.length;
			}

			this.getResultParameter(0).setValue((short) (nbAlarm));
			// The array is handed to AlarmParameter as is. A null array sends count 0 and no alarm
			// bytes.
			this.getResultParameter(1).setValue(tabState);

		}
	}

	/**
	 * Class to set of temporary Settings mode: All the tx and Rx channels stored in the configuration are not validated.
	 * This mode is usefull for user that needs to change Tx and Rx index, without have validation of the configuration.
	 */
	public static class SetTemporarySettings extends MRemoteAction
	{
		/**
		 * Constructor of the action.
		 */
		public SetTemporarySettings()
		{
			super((short) 0x4e0, "SetTemporarySettings");
			executeInSwing(false);
			this.setIsAuthorizeDuringAcquisition(false);
			this.addParameter(new RemoteParameter.ShortParameter("Temporary setting State"));
			this.addResultParameter(status);
		}

		@Override
		public String getDocDescription()
		{
			return "Set Acquire in a temporary settings mode. This allow to modify tx and rx channels index without check"
					+ " validity of the configuration.After changes are made, user must set "
					+ "SetTemporarySetting to 0. \n When action is called with parameter equals to 1, "
					+ "all Tx and Rx channels value are saved, and temporary settings is set to enable.\n"
					+ " When action is called with parameter equals to 0, temporary settings is set to disable and the configuration "
					+ "is checked. If a problem is detected, all Tw and Rx values are set to the stored value of the first call.\n"
					+ " Return 0 if set is ok, -1 if error is detected while configuration check."; 
		}
		
		
		/**
		 * The snapshot taken by the enabling call is kept in these instance fields until the
		 * disabling call restores from it or clears it.
		 */
		boolean RC_temporarySettings=false;
		ArrayList<int[]> listvoiesEmission;
		ArrayList<int[]> listvoiesReception;
		ArrayList<int[]> listvoiesReceptionRec;

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			// Value 1 enables temporary settings. Any other value, not only 0, takes the disable
			// path.
			int state = ((Short) this.getParameter(0).getValue()).shortValue();
			
			if (state == 1)
			{
				RC_temporarySettings = true;
				// Each enabling call starts new lists, so an earlier snapshot is dropped.
				listvoiesEmission = new ArrayList<int[]>();
				listvoiesReception = new ArrayList<int[]>();
				listvoiesReceptionRec = new ArrayList<int[]>();
				ConfigurationDeControleEx c = ((ConfigurationDeControleEx) this.getM2kData().getConfigurationDeControle());
				Rafale[] tabR= c.getReglageActif().getControle().getControleZones(0).getRafales();
				// Channel arrays are saved in a fixed order: salvo, sequence, shot, then for
				// multiple reconstruction each reconstruction sequence and signal. The restore
				// below depends on that same order and structure.
				for (Rafale raf : tabR) 
				{
					boolean recMul=raf.getParametresGeneraux().getIsReconstructionMultiple();
					Sequence[] tabSeq = raf.getSequences();
					for (Sequence seq : tabSeq) 
					{
						Tir[] tabTir = seq.getTirs();
						for (Tir tir : tabTir) 
						{
							int [] ret = tir.getEmission().getVoieEmissions();
							// Copied so later edits to the live channel arrays cannot change the
							// saved values.
							ret = Arrays.copyOf(ret, ret.length);
							listvoiesEmission.add(ret);
							
							ret = tir.getReception().getVoieReceptions();
							ret = Arrays.copyOf(ret, ret.length);
							listvoiesReception.add(ret);
							if(recMul)
							{
								SequenceReconstruction [] tabSeqRec = tir.getReception().getReconstruction().getSequenceReconstructions();
								for (SequenceReconstruction seqRec : tabSeqRec) 
								{
									Signal [] tabsig = seqRec.getSignals();
									for (Signal signal : tabsig) 
									{
										ret = signal.getPastillesReconstructions();
										ret = Arrays.copyOf(ret, ret.length);
										listvoiesReceptionRec.add(ret);
									}
								}		
							}
						}
					}
				}
				
				// After the snapshot, each device receives the temporarySettings parameter set to
				// true.
				for (AbstractUsMDevice device : this.getM2kIhm().getChassis().getAbstractUsMDevices()) 
				{
					UsMDeviceParamEx param = new UsMDeviceParamEx("temporarySettings",true);
					device.setParam(param);
				}
				
			} 
			else
			{
				// The disable path first clears the flag, whether or not a snapshot exists.
				RC_temporarySettings = false;
				// Disabling without a snapshot, or after a failed restore has cleared it, does
				// nothing more.
				if(listvoiesEmission != null && listvoiesEmission.size()>0)
				{
					Chassis ch = this.getM2kIhm().getChassis();
					// Each device is switched back with temporarySettings false. An exception from
					// any device stops this loop and triggers the restore.
					try {
					for (AbstractUsMDevice device : ch.getAbstractUsMDevices()) 
					{
						UsMDeviceParamEx param = new UsMDeviceParamEx("temporarySettings",false);
						device.setParam(param);
					}
					}
					catch(Exception exc)
					{
						// configuration rejected: restore the saved channels
						for (AbstractUsMDevice device : ch.getAbstractUsMDevices()) 
						{
							// The restore runs between turning the flag on and off again on each
							// device, as the enable path did.
							UsMDeviceParamEx param = new UsMDeviceParamEx("temporarySettings",true);
							device.setParam(param);
						}
						
						ConfigurationDeControleEx c = ((ConfigurationDeControleEx) this.getM2kData().getConfigurationDeControle());
						Rafale[] tabR= c.getReglageActif().getControle().getControleZones(0).getRafales();
						// Three counters walk the saved lists in the order they were filled. The
						// salvo, sequence, shot and signal structure must match the snapshot, or
						// the lists run out or pair the wrong arrays.
						int indexEm=0;
						int indexRe=0;
						int indexRecMul=0;
						for (Rafale raf : tabR) 
						{
							boolean recMul=raf.getParametresGeneraux().getIsReconstructionMultiple();
							Sequence[] tabSeq = raf.getSequences();
							for (Sequence seq : tabSeq) 
							{
								Tir[] tabTir = seq.getTirs();
								for (Tir tir : tabTir) 
								{
									// The saved copies themselves are set back as the channel
									// arrays of each shot and signal.
									tir.getEmission().setVoieEmissions(listvoiesEmission.get(indexEm++));
									
									tir.getReception().setVoieReceptions(listvoiesReception.get(indexRe++));
									if(recMul)
									{
										SequenceReconstruction [] tabSeqRec = tir.getReception().getReconstruction().getSequenceReconstructions();
										for (SequenceReconstruction seqRec : tabSeqRec) 
										{
											Signal [] tabsig = seqRec.getSignals();
											for (Signal signal : tabsig) 
											{
												signal.setPastillesReconstructions(listvoiesReceptionRec.get(indexRecMul++));
											}
										}		
									}
								}
							}
						}
                      
						// After the restore the flag is switched off again on each device.
						for (AbstractUsMDevice device : ch.getAbstractUsMDevices()) 
						{
							UsMDeviceParamEx param = new UsMDeviceParamEx("temporarySettings",false);
							device.setParam(param);
						}

						// -1 reports the rejected configuration, and the snapshot is dropped, so a
						// later disable call only clears the flag.
						getResultParameter(0).setValue((short) -1);
						listvoiesEmission=null;
						listvoiesReception = null;
						listvoiesReceptionRec = null;
					}
				}
				

			}

		}
	}

	/**
	 * Action that returns the number of DDF segments of the selected salvo.
	 */
	public static class GetDDFSegmentsNb extends MRemoteAction
	{
		/**
		 * Constructor of the action.
		 */
		public GetDDFSegmentsNb()
		{
			super((short) 0x4e1, "GetDDFSegmentsNb");
			executeInSwing(false);
			this.addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			this.addResultParameter(new RemoteParameter.ShortParameter("DDF Segment Nb"));
		}

		@Override
		public String getDocDescription()
		{
			return"Return the number of DDF Segment for the selected salvo.\\n"
					+" A number of 1 means that there is no DDF available for this salvo.\\n ";
					}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			// The salvo index addresses the salvos of the current control zone. With no zone the
			// count sent is 0.
			short salvoIndex = ((Short)this.getParameter(0).getValue()).shortValue();
			int nbSegment=0;
			ControleZone cz =  getControleZone();
			if(cz != null)
			{
				Rafale rafale = cz.getRafales(salvoIndex);
				// Only the first shot of the first sequence is examined, and within it the first
				// signal of the first reconstruction sequence. Its law count is the segment count.
				Reconstruction rec = rafale.getSequences(0).getTirs(0).getReception().getReconstruction();
				if(rec != null)
				{
					nbSegment=rec.getSequenceReconstructions(0).getSignals(0).getLoisLength();
				}
				else
				{
					// A shot without reconstruction counts as one segment, the value the
					// description defines as no DDF.
					nbSegment=1;
				}					
			}

			this.getResultParameter(0).setValue(nbSegment);

		}
	}

	/**
	 * Action that returns the start and the length of each DDF segment of the selected salvo.
	 */
	public static class GetDDFSegmentsWindow extends MRemoteAction
	{
		/**
		 * Constructor of the action.
		 */
		public GetDDFSegmentsWindow()
		{
			super((short) 0x4e3, "GetDDFSegmentsWindow");
			executeInSwing(false);
			this.addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			this.addResultParameter(new RemoteParameter.FloatParameter("DDF Segments start position (&mu;s)"));
			this.addResultParameter(new RemoteParameter.ShortParameter("DDF Segments Nb"));
			this.addResultParameter(new RemoteParameter.FloatArrayParameter("DDF Segments Length (&mu;s)"));
		}

		@Override
		public String getDocDescription()
		{
			return"Return the start of the first DDF segment, and the length of each DDF Segment of the selected salvo (&mu;s).\\n" +
					" The full window is obtain when additionning start and all segment length. The window's limits can be"+
					" outside the digitalization window (before digitalization delay and after digitalization end).\\ n"+
					"If the number of segments is 1, start is the digitalization delay, and the length is equals to the"+
					" digitalization length.\\n ";
					}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			// The salvo is looked up from the same first shot and first signal as
			// GetDDFSegmentsNb.
			short salvoIndex = ((Short)this.getParameter(0).getValue()).shortValue();
			ControleZone cz =  getControleZone();
			float start = 0;
			float[] segmentLength;
			if(cz != null)
			{
				Rafale rafale = cz.getRafales(salvoIndex);
				Reconstruction rec = rafale.getSequences(0).getTirs(0).getReception().getReconstruction();
				if(rec != null)
				{
					Loi[] tabLoi = rec.getSequenceReconstructions(0).getSignals(0).getLois();
					int nbSegment = tabLoi.length;
					segmentLength = new float[nbSegment];
					// With several laws, the start is the first law's start and each length is end
					// minus start. Laws [10,15] and [15,25] give start 10 and lengths 5 and 10.
					if(nbSegment > 1)
					{
						start = (float) tabLoi[0].getDebut();
						for(int i = 0; i < nbSegment; i++)
						{
							segmentLength[i] = (float) (tabLoi[i].getFin() - tabLoi[i].getDebut());
						}
					}
					else
					{
						// A single law falls back to the digitizing delay and length, the same
						// values used when there is no reconstruction.
						start = (float) rafale.getParametresGeneraux().getRetardNumerisation();
						segmentLength[0] = (float) rafale.getParametresGeneraux().getLongueurNumerisation(); 
					}
				}
				else
				{
					start = (float) rafale.getParametresGeneraux().getRetardNumerisation();
					segmentLength = new float[1];
					segmentLength[0] = (float) rafale.getParametresGeneraux().getLongueurNumerisation(); 
				}					
			}
			else
			{
				// With no control zone, start 0 and a single NaN length are sent.
				segmentLength = new float[1];
				segmentLength[0] = Float.NaN; 
			}

			this.getResultParameter(0).setValue(start);
			this.getResultParameter(1).setValue(segmentLength.length);
			this.getResultParameter(2).setValue(segmentLength);
		}
	}


	/**
	 * Sends the salvo's new settings to its device. The data download is stopped around it and
	 * started again only if it was running.
	 */
	private static void applyToDevice(RafaleEx rafale) throws AppliException
	{
		// Called after the salvo's model has changed. It rebuilds the signal constructor from the
		// salvo, then pushes the setting.
		boolean restart = DataDownloadAdapter.getInstance().isStarted();
		if (restart)
		{
			DataDownloadAdapter.getInstance().stop();
		}
		rafale.updateSignalConstructor(rafale.getAppareil());
		// writeReglage runs only outside packet mode.
		if (!rafale.getAppareil().getModePaquetEnable())
		{
			rafale.getAppareil().writeReglage();
		}
		if (restart)
		{
			DataDownloadAdapter.getInstance().start();
		}
	}


	/**
	 * Action that sets the start and the length of each DDF segment of the selected salvo.
	 */
	public static class SetDDFSegmentsWindow extends MRemoteAction
	{
		/**
		 * Constructor of the action.
		 */
		public SetDDFSegmentsWindow()
		{
			super((short) 0x4e2, "SetDDFSegmentsWindow");
			executeInSwing(false);
			this.addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			this.addParameter(new RemoteParameter.FloatParameter("DDF Segments start position (&mu;s)"));
			this.getParameter(this.listParameter.size()-1).setComment("Must be >= 0");
			this.addParameter(new RemoteParameter.ShortParameter("DDF Segments Nb"));
			this.getParameter(this.listParameter.size()-1).setComment("Must be > 0");
			this.addParameter(new RemoteParameter.FloatArrayParameter("DDF Segments Length (&mu;s)"));
			this.getParameter(this.listParameter.size()-1).setComment("All values must be > 0");

			this.addResultParameter(new RemoteParameter.ShortParameter("Status"));
			this.getResultParameter(this.listResultParameter.size()-1).setComment("0 : Success.\\n"+
																				   " -1 : No configuration loaded.\\n"+
																				   " -2 : Configuration is not a valid DDF one.\\n"+
																				   " -3 : Error in parameters sent.");
		}

		@Override
		public String getDocDescription()
		{
			return"Set the window for all DDF segments. Window start will be at DDF Segments start position.\\n" +
				   " Each length of DDF Segment is additionned to define full DDf window.\\n"+
				   " The window's limits can be outside the digitalization window (before digitalization delay and after digitalization end).\\n"+
				   " If the number of segments is 1, this action has no effect.\\n Return SUCCESS (0) if all lenght have been applied successfullly.";
					}

		@Override
		protected boolean updateDynamicParam(int numParam)
		{
			// Once the segment count is read, the length array is sized to it before its values
			// are read.
			if(numParam == 2)
			{
				short nbSegment = ((Short)this.getParameter(2).getValue()).shortValue();
				((RemoteParameter.RemoteArrayParameter) this.getParameter(3)).setNbElem(nbSegment);
			}
			return true;
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			short salvoIndex = ((Short)this.getParameter(0).getValue()).shortValue();
			ControleZone cz = getControleZone();
			int nbSegments = ((Short)this.getParameter(2).getValue()).shortValue();
			float start = ((Float)this.getParameter(1).getValue()).floatValue();
			float[] segmentLength = (float[]) this.getParameter(3).getValue();
			int error=0;
			// Arguments are checked first. -3 skips every model change and the device update.
			if(!validArgs())
			{
				error=-3;
			}
			if(cz != null && error == 0)
			{
				RafaleEx rafale = (RafaleEx)cz.getRafales(salvoIndex);
				sequenceLoop:
				for(int numSeq=0; numSeq < rafale.getSequencesLength(); numSeq++)
				{
					Tir [] tabTir = rafale.getSequences(numSeq).getTirs();
					for(int numTir=0; numTir < tabTir.length; numTir++)
					{
						Reconstruction rec = tabTir[numTir].getReception().getReconstruction();
						if(rec == null)
						{
							// A shot without reconstruction means the configuration is not a DDF
							// one: -2, and the labelled break leaves all the loops at once.
							error = -2;
							break sequenceLoop;
						}
						for(int numSeqRec=0; numSeqRec < rec.getSequenceReconstructionsLength() ; numSeqRec++)
						{
							Signal  tabSignal[] = rec.getSequenceReconstructions(numSeqRec).getSignals();
							for(int numSignal=0; numSignal < tabSignal.length;numSignal++)
							{
								Loi[] tabLoi=tabSignal[numSignal].getLois();
								// Every signal must already have exactly nbSegments laws. This
								// action moves segment bounds but cannot change their number.
								if(tabLoi.length != nbSegments)
								{
									error=-3;
									break sequenceLoop;
								}
								// Segments are laid end to end from the start, so start 5 with
								// lengths 2 and 3 gives [5,7] and [7,10]. Every signal of every
								// shot receives the same bounds.
								float startLocal = start;
								for(int segment = 0; segment < nbSegments; segment++)
								{
									tabLoi[segment].setDebut(startLocal);
									startLocal+=segmentLength[segment];
									tabLoi[segment].setFin(startLocal);
								}
							}
						}
					}
				}

				if(error == 0)
				{
					// The device update runs only when no error code was set during the loops.
					applyToDevice(rafale);
				}

			}
			else
			{
				segmentLength = new float[1];
				segmentLength[0] = Float.NaN;
				if(error==0)
				{
					// -1 is used only when there is no control zone and the arguments were valid;
					// otherwise the earlier -3 is kept.
					error=-1;
				}
			}
			this.getResultParameter(0).setValue(error);
		}

		/**
		 * Rejects a non-positive count, a missing or wrongly sized length array, a negative start
		 * or any negative length. A length of exactly 0 passes.
		 */
		private boolean validArgs()
		{
			int nbSegments = ((Short)this.getParameter(2).getValue()).shortValue();
			float start = ((Float)this.getParameter(1).getValue()).floatValue();
			float[] segmentLength = (float[]) this.getParameter(3).getValue();

			if(nbSegments<=0)
			{
				return false;
			}
			if(segmentLength == null || segmentLength.length != nbSegments)
			{
				return false;
			}
			if(start < 0)
			{
				return false;
			}
			for(int i=0; i < nbSegments; i++ )
			{
				if(segmentLength[i] < 0)
				{
					return false;
				}
			}
			return true;
		}
	}
	
	
	
	/**
	 * Action that ask the full delay law of the selected DDF segment.
	 */
	public static class GetDDFSegmentsDelays extends MRemoteAction
	{
		/**
		 * Constructor of the action.
		 */
		public GetDDFSegmentsDelays()
		{
			super((short) 0x4e5, "GetDDFSegmentsDelays");
			executeInSwing(true);
			this.addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			this.addParameter(new RemoteParameter.ShortParameter("DDF Segments index"));
			this.addResultParameter(new RemoteParameter.ShortParameter("DDF delay Nb"));
			this.addResultParameter(new RemoteParameter.FloatArrayParameter("DDF delay  (&mu;s)"));
			this.getResultParameter(1).setIsConditionnal(true);
		}

		@Override
		public String getDocDescription()
		{
			return"Return the delay law of the selected DDF Segment for the selected salvo (&mu;s). First value send is "+
				   "the size of the delay law array.\\n"+
				   " Then all values are send in (&mu;s), one value per channel."+
				   "If the number of segments is 1, return 0 in DDf delay Nb.\\n ";
					}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			short salvoIndex = ((Short)this.getParameter(0).getValue()).shortValue();
			short segmentIndex = ((Short)this.getParameter(1).getValue()).shortValue();
			float []delay=null;
			boolean delayOk=true;
			ControleZone cz =  getControleZone();
			if(cz != null)
			{
				Rafale rafale = cz.getRafales(salvoIndex);
				Reconstruction rec = rafale.getSequences(0).getTirs(0).getReception().getReconstruction();
				if(rec != null)
				{
					// A delay law is returned only for DDF shots with more than one segment. It is
					// read from the first shot and first signal, and the delays are narrowed from
					// double to float.
					if(rec.getSequenceReconstructions(0).getSignals(0).getLoisLength()>1)
					{
				         Loi loi = rec.getSequenceReconstructions(0).getSignals(0).getLois(segmentIndex);
				         delay = new float[loi.getRetardReconstructionsLength()];
				         double[] retardSource = loi.getRetardReconstructions();
				         for(int i=0; i< delay.length; i++)
				         {
				        	delay[i]=(float) retardSource[i]; 
				         }
					}
					else
					{
						delayOk = false;
					}
				}
				else
				{
					delayOk = false;
				}					
			}
			else
			{
				delayOk = false;
			}

			if(delayOk)
			{
				this.getResultParameter(0).setValue(delay.length);
				this.getResultParameter(1).setValue(delay);
			}
			else
			{
				// In every other case count 0 is sent and the delay array is marked absent, so no
				// array follows in the result.
				this.getResultParameter(0).setValue(0);
				this.getResultParameter(1).setPresent(false);
			}
		}
	}
	
	/**
	 * Action that set the full delay law to the selected DDF segment.
	 */
	public static class SetDDFSegmentsDelays extends MRemoteAction
	{
		/**
		 * Constructor of the action.
		 */
		public SetDDFSegmentsDelays()
		{
			super((short) 0x4e4, "SetDDFSegmentsDelays");
			executeInSwing(true);
			this.addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			this.addParameter(new RemoteParameter.ShortParameter("DDF Segments index"));
			this.addParameter(new RemoteParameter.ShortParameter("DDF delay Nb"));
			this.getParameter(this.listParameter.size()-1).setComment("Must be > 0");
			this.addParameter(new RemoteParameter.FloatArrayParameter("DDF delay  (&mu;s)"));
			this.getParameter(this.listParameter.size()-1).setComment("All delays must be >= 0");

			this.addResultParameter(new RemoteParameter.ShortParameter("Status"));
			this.getResultParameter(this.listResultParameter.size()-1).setComment("0 : Success.\\n"+
					" -1 : No configuration loaded.\\n"+
					" -2 : Configuration is not a valid DDF one.\\n"+
					" -3 : Error in parameters sent.");
		}

		@Override
		public String getDocDescription()
		{
			return"Set the delay of the selected DDF Segment for the selected salvo (&mu;s).\\n"+
				   " DDF delay Nb must be the same that the value return on GetDDfSegmentsDelay action, otherwise function will"+
				   " return an error"+
				   "and no values are set."+
				   "Return Success (0) if no error and delays are correclty set.\\n ";
					}

		@Override
		protected boolean updateDynamicParam(int numParam)
		{
			// Once the delay count is read, the delay array is sized to it before its values are
			// read.
			if(numParam == 2)
			{
				short nbDelay = ((Short)this.getParameter(2).getValue()).shortValue();
				((RemoteParameter.RemoteArrayParameter) this.getParameter(3)).setNbElem(nbDelay);
			}
			return true;
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			short salvoIndex = ((Short)this.getParameter(0).getValue()).shortValue();
			short segmentIndex = ((Short)this.getParameter(1).getValue()).shortValue();
			float []delay=(float[]) this.getParameter(3).getValue();
			int error=0;
			if(!validArgs())
			{
				error=-3;
			}
			// Argument errors are found before the zone lookup, so -3 takes precedence over -1.
			ControleZone cz =  getControleZone();
			if(cz != null && error == 0)
			{
				RafaleEx rafale = (RafaleEx)cz.getRafales(salvoIndex);
				sequenceLoop:
				for(int numSeq=0; numSeq < rafale.getSequencesLength(); numSeq++)
				{
					Tir [] tabTir = rafale.getSequences(numSeq).getTirs();
					for(int numTir=0; numTir < tabTir.length; numTir++)
					{
						Reconstruction rec = tabTir[numTir].getReception().getReconstruction();
						if(rec == null)
						{
							error = -2;
							break sequenceLoop;
						}
						for(int numSeqRec=0; numSeqRec < rec.getSequenceReconstructionsLength() ; numSeqRec++)
						{
							Signal  tabSignal[] = rec.getSequenceReconstructions(numSeqRec).getSignals();
							for(int numSignal=0; numSignal < tabSignal.length;numSignal++)
							{
								// Each signal of each shot must have the requested segment, and
								// its existing delay array must have the request's length.
								// Otherwise -3 ends all the loops.
								if(segmentIndex < tabSignal[numSignal].getLoisLength())
								{
									Loi loi=tabSignal[numSignal].getLois(segmentIndex);
									double[] retardDest = loi.getRetardReconstructions();
									if(retardDest.length != delay.length)
									{
										error=-3;
										break sequenceLoop;
									}
									for(int i=0; i< delay.length ; i++)
									{
										retardDest[i]=delay[i];
									}
									// Delays are copied into the existing array and then set back
									// on the law, so the law keeps its own array.
									loi.setRetardReconstructions(retardDest);
								}
								else
								{
									error=-3;
									break sequenceLoop;
								}
							}
						}
					}
				}
				if(error == 0)
				{
					applyToDevice(rafale);
				}
			}
			else if(error==0)
			{
				// -1 only when there is no control zone and no earlier argument error.
				error=-1;
			}
			this.getResultParameter(0).setValue(error);			
		}

		/**
		 * Rejects a negative segment index, a negative count, a missing or wrongly sized array and
		 * any negative delay. A count of 0 passes.
		 */
		private boolean validArgs()
		{
			short segmentIndex = ((Short)this.getParameter(1).getValue()).shortValue();
			short nbDelay = ((Short)this.getParameter(2).getValue()).shortValue();
			float []delay=(float[]) this.getParameter(3).getValue();

			if(segmentIndex<0)
			{
				return false;
			}
			if(nbDelay<0)
			{
				return false;
			}
			if(delay == null || delay.length != nbDelay)
			{
				return false;
			}

			for(int i=0; i < nbDelay; i++ )
			{
				if(delay[i] < 0)
				{
					return false;
				}
			}

			return true;
		}
	}
	
	/**
	 * Action to set the reception delay on every shot of a salvo of the scenario, 
	 * on every Channel. Delay is in microseconds unit.
	 */
	public static class SetReceptionDelay extends MRemoteAction
	{
		/**
		 * Default Constructor.
		 */
		public SetReceptionDelay()
		{
			super((short)0x4ea,"SetReceptionDelay");
			addParameter(new RemoteParameter.ShortParameter("Salvo Index"));     //numRaf
			addParameter(new RemoteParameter.IntParameter("ArraySize"));
			addParameter(new RemoteParameter.DoubleArrayParameter("Reception delay array (&mu;s)"));   
			this.getParameter(2).setHasDynamicSize(true);

			addResultParameter(new RemoteParameter.ShortParameter("Status"));
			addResultParameter(new RemoteParameter.IntParameter("Array Length waited"));
		}

		public String getDocDescription()
		{
			return "Sets the reception delay for all shot/channels for a specific Salvo. The length of the array must be calculated with the formula : "+
			"\\Length = SequenceNb x ShotNb x ReceptionchannelsNb. Delay unit is &mu;s.\\n "+
			"In Multiple Reception mode the formula is : \\nLength = SequenceNb x ShotNb x SequencesBuildNb x ShotBuildNb x ReceptionchannelsNb.  SequenceNb and ShotNb are usually equals to 1 in this mode.\\n"+
			"The function return a status result (0 for Success, -1 if error, -2 if bad array length), and the valid length of the array.";
		}

		/**
		 * The delay array starts empty. updateDynamicParam sizes it once ArraySize has been read.
		 */
		@Override
		public void adaptParameters(IControleThread controle){
			((RemoteParameter.RemoteArrayParameter)getParameter(2)).setNbElem(0);
		}

		@Override
		protected boolean updateDynamicParam(int numParam)
		{
			// ArraySize, the parameter at index 1, sets the element count of the delay array that
			// follows it.
			if(numParam == 1)
			{
				int tabLength = ((Integer) this.getParameter(1).getValue()).intValue();
				((RemoteParameter.RemoteArrayParameter) this.getParameter(2)).setNbElem(tabLength);
			}
			return true;
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			try
			{
				short numRaf = ((Short)getParameter(0).getValue()).shortValue();
				double []delays = (double[])getParameter(2).getValue();
				Rafale raf[] = getControleZone().getRafales();
				RafaleEx rafCour = (RafaleEx)raf[numRaf];
				
				//size verification
				int indexTableauGlobal=0;
				// The expected length is written to result 1 before the comparison, so a -2 reply
				// tells the client the size to send.
				int validSize = getValidSize(rafCour);
				(this.getResultParameter(1)).setValue(validSize);
				if(validSize!= delays.length)
				{
					this.getResultParameter(0).setValue((short)-2);
					return;
				}
				
				boolean modeRM = false;
				MS8UsMDevice app = rafCour.getAppareil();
				boolean isStarted = false;
				// The download is stopped only when the device reports that delay changes need it,
				// and it is restarted only if it was running.
				if(((MS8UsMDeviceEx)app).isStopNeededStopForDelay())
				{
					isStarted = DataDownloadAdapter.getInstance().isStarted();
					if(isStarted)
					{
						DataDownloadAdapter.getInstance().stop();
					}
				}

				boolean modePaquet = app.getModePaquetEnable();
				if(!modePaquet)
				{
					app.startSendParam();
				}
				SignalConstructor sc = app.getSignalConstructor(numRaf);
				// Shot numbers for the signal constructor are absolute. They start after the shots
				// of earlier salvos and advance only on reconstruction shots.
				int numTirAbsolu = rafCour.getNbTirRafalesPrecedentes();
				int nbSequence = rafCour.getSequencesLength();
				for (int numSeq=0; numSeq < nbSequence; numSeq ++)
				{
					Tir [] tabTir = rafCour.getSequences (numSeq).getTirs();
					int nbTir = tabTir.length;
							
					for (int numTir=0; numTir < nbTir; numTir ++)
					{
						Reconstruction rec = tabTir[numTir].getReception().getReconstruction();
						if(rec != null)
						{
							int numSignalDansTir = 0;
							modeRM = true;
					   		int nbSeqRec = rec.getSequenceReconstructionsLength();
							for (int numSeqRec = 0; numSeqRec < nbSeqRec ; numSeqRec++)
							{
								Signal  tabSignal[] = rec.getSequenceReconstructions(numSeqRec).getSignals();
								int nbSignalRec = tabSignal.length;
								for (int numSignal = 0; numSignal < nbSignalRec; numSignal++)
								{
									// For reconstruction shots only law 0 of each signal is filled
									// and sent to the signal constructor. numSignalDansTir counts
									// signals across all reconstruction sequences of the shot.
									double[] retards = tabSignal[numSignal].getLois(0).getRetardReconstructions();
									int nbRetards = retards.length;
									for (int i = 0; i <nbRetards; i++)
									{
										retards[i] = delays[indexTableauGlobal++];
									}
                                    sc.setRetardsLoi(numTirAbsolu,numSignalDansTir,0,retards);
									numSignalDansTir ++;
								}
							}
							numTirAbsolu++;
						}
						else
						{
							// Other shots take one delay per reception channel, set on the model.
							// Two such shots of 4 channels take values 0 to 3 and then 4 to 7.
							double []retards = tabTir[numTir].getReception().getRetardReceptions();
							int nbRetards = retards.length;
							for (int i = 0; i <nbRetards; i++)
							{
								retards[i] = delays[indexTableauGlobal++];
							}
							tabTir[numTir].getReception().setRetardReceptions(retards);
						}
					}
				}
				if(!modePaquet)
				{
					app.stopSendParam();
					// Outside packet mode, after the batch is closed, updateReconstruction is
					// called when any reconstruction shot was written.
					if(modeRM)
					{
						app.getSignalConstructor(numRaf).updateReconstruction();
					}
				}
				
				if(isStarted)
				{
					DataDownloadAdapter.getInstance().start();
				}

				this.getResultParameter(0).setValue((short)0);

			}
			catch (Exception e)
			{
				// Any exception, including a bad salvo index or a missing control zone, is
				// reported as -1.
				this.getResultParameter(0).setValue((short)-1);
			}

		}


		/**
		 * Counts the expected values in traversal order. A reconstruction shot adds, per
		 * reconstruction sequence, its signal count times the delay count of the first signal's
		 * law 0 (3 signals of 16 delays give 48); any other shot adds its reception channel count.
		 */
		protected int getValidSize(Rafale rafCour)
		{
			int sizeTotal=0;

			int nbSequence = rafCour.getSequencesLength();
			for (int numSeq=0; numSeq < nbSequence; numSeq ++)
			{
				Tir [] tabTir = rafCour.getSequences (numSeq).getTirs();
				int nbTir = tabTir.length;

				for (int numTir=0; numTir < nbTir; numTir ++)
				{
					Reconstruction rec = tabTir[numTir].getReception().getReconstruction();
					if(rec != null)
					{
						int nbSeqRec = rec.getSequenceReconstructionsLength();
						for (int numSeqRec = 0; numSeqRec < nbSeqRec ; numSeqRec++)
						{
							Signal  tabSignal[] = rec.getSequenceReconstructions(numSeqRec).getSignals();
							int nbSignalRec = tabSignal.length;
							sizeTotal += nbSignalRec * tabSignal[0].getLois(0).getRetardReconstructionsLength();
						}
					}
					else
					{
						sizeTotal += tabTir[numTir].getReception().getNbVoiesReception();
					}
				}
			}
			return sizeTotal;
		}
	}


	/**
	 * Action to set the Transmission delay on every shot of a salvo of the scenario, 
	 * on every Channel. Delay is in microseconds unit.
	 */
	public static class SetTransmissionDelay extends MRemoteAction
	{
		/**
		 * Default Constructor.
		 */
		public SetTransmissionDelay()
		{
			super((short)0x4eb,"SetTransmissionDelay");
			addParameter(new RemoteParameter.ShortParameter("Salvo Index"));     //numRaf
			addParameter(new RemoteParameter.IntParameter("ArraySize"));
			addParameter(new RemoteParameter.DoubleArrayParameter("Transmission delay array (&mu;s)"));   
			this.getParameter(2).setHasDynamicSize(true);

			addResultParameter(new RemoteParameter.ShortParameter("Status"));
			addResultParameter(new RemoteParameter.IntParameter("Array Length waited"));
		}

		public String getDocDescription()
		{
			return "Sets the transmission delay for all shot/channels for a specific Salvo. The length of the array must be calculated with the formula : "+
			"\\Length = SequenceNb x ShotNb x TransmissionChannelsNb. Delay unit is &mu;s.\\n "+
			"The function return a status result (0 for Success, -1 if error, -2 if bad array length), and the valid length of the array.";
		}

		@Override
		public void adaptParameters(IControleThread controle){
			((RemoteParameter.RemoteArrayParameter)getParameter(2)).setNbElem(0);
		}

		@Override
		protected boolean updateDynamicParam(int numParam)
		{
			// ArraySize sizes the delay array that follows it, as in SetReceptionDelay.
			if(numParam == 1)
			{
				int tabLength = ((Integer) this.getParameter(1).getValue()).intValue();
				((RemoteParameter.RemoteArrayParameter) this.getParameter(2)).setNbElem(tabLength);
			}
			return true;
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			try
			{
				short numRaf = ((Short)getParameter(0).getValue()).shortValue();
				double []delays = (double[])getParameter(2).getValue();
				Rafale raf[] = getControleZone().getRafales();
				RafaleEx rafCour = (RafaleEx)raf[numRaf];
				
				//size verification
				int indexTableauGlobal=0;
				// The expected length is reported before the check, and a mismatch returns -2
				// before any change.
				int validSize = getValidSize(rafCour);
				(this.getResultParameter(1)).setValue(validSize);
				if(validSize!= delays.length)
				{
					this.getResultParameter(0).setValue((short)-2);
					return;
				}

				MS8UsMDevice app = rafCour.getAppareil();
				boolean isStarted = false;
				// Same stop and restart rule as SetReceptionDelay, driven by the device's
				// isStopNeededStopForDelay.
				if(((MS8UsMDeviceEx)app).isStopNeededStopForDelay())
				{
					isStarted = DataDownloadAdapter.getInstance().isStarted();
					if(isStarted)
					{
						DataDownloadAdapter.getInstance().stop();
					}
				}

				boolean modePaquet = app.getModePaquetEnable();
				if(!modePaquet)
				{
					app.startSendParam();
				}
				
				int nbSequence = rafCour.getSequencesLength();
				for (int numSeq=0; numSeq < nbSequence; numSeq ++)
				{
					Tir [] tabTir = rafCour.getSequences (numSeq).getTirs();
					int nbTir = tabTir.length;
							
					for (int numTir=0; numTir < nbTir; numTir ++)
					{
						// Every shot takes one delay per transmission channel, in sequence then
						// shot order. Emission has no reconstruction branch, so only the model is
						// updated.
						double []retards = tabTir[numTir].getEmission().getRetardEmissions();
						int nbRetards = retards.length;
						for (int i = 0; i <nbRetards; i++)
						{
							retards[i] = delays[indexTableauGlobal++];
						}
						tabTir[numTir].getEmission().setRetardEmissions(retards);
					}
				}
				
				if(!modePaquet)
				{
					app.stopSendParam();
				}
				
				if(isStarted)
				{
					DataDownloadAdapter.getInstance().start();
				}

				this.getResultParameter(0).setValue((short)0);

			}
			catch (Exception e)
			{
				// Any exception is reported as -1.
				this.getResultParameter(0).setValue((short)-1);
			}

		}


		/**
		 * Sum of transmission channel counts over all shots, so 2 sequences of 3 shots with 8
		 * channels each need 48 values.
		 */
		protected int getValidSize(Rafale rafCour)
		{
			int sizeTotal=0;

			int nbSequence = rafCour.getSequencesLength();
			for (int numSeq=0; numSeq < nbSequence; numSeq ++)
			{
				Tir [] tabTir = rafCour.getSequences (numSeq).getTirs();
				int nbTir = tabTir.length;

				for (int numTir=0; numTir < nbTir; numTir ++)
				{
					sizeTotal += tabTir[numTir].getEmission().getNbVoiesEmission();
				}
			}
			return sizeTotal;
		}
	}


	/**
	 * Action to set the digital delta gain on every shot or signal of a salvo of the scenario. 
	 * Gain is in dB.
	 */
	public static class SetDigitGainDelta extends MRemoteAction
	{
		/**
		 * Default Constructor.
		 */
		public SetDigitGainDelta()
		{
			super((short)0x4ec,"SetDigitGainDelta");
			addParameter(new RemoteParameter.ShortParameter("Salvo Index"));     //numRaf
			addParameter(new RemoteParameter.IntParameter("ArraySize"));
			addParameter(new RemoteParameter.DoubleArrayParameter("Digital delta gain per signal (dB)"));   
			this.getParameter(2).setHasDynamicSize(true);

			addResultParameter(new RemoteParameter.ShortParameter("Status"));
			addResultParameter(new RemoteParameter.IntParameter("Array Length waited"));
		}

		public String getDocDescription()
		{
			return "Sets the digital delta gain all shot for a specific Salvo. The length of the array must be calculated with the formula : "+
			"\\Length = SequenceNb x ShotNb. Gain unit is dB.\\n "+
			"In Multiple Reception mode the formula is : \\nLength = SequenceNb x ShotNb x SequencesBuildNb x ShotBuildNb.  SequenceNb and ShotNb are usually equals to 1 in this mode.\\n"+
			"The function return a status result (0 for Success, -1 if error, -2 if bad array length), and the valid length of the array.";
		}

		@Override
		public void adaptParameters(IControleThread controle){
			((RemoteParameter.RemoteArrayParameter)getParameter(2)).setNbElem(0);
		}

		@Override
		protected boolean updateDynamicParam(int numParam)
		{
			// ArraySize sizes the gain array that follows it.
			if(numParam == 1)
			{
				int tabLength = ((Integer) this.getParameter(1).getValue()).intValue();
				((RemoteParameter.RemoteArrayParameter) this.getParameter(2)).setNbElem(tabLength);
			}
			return true;
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			try
			{
				short numRaf = ((Short)getParameter(0).getValue()).shortValue();
				double []gains = (double[])getParameter(2).getValue();
				Rafale raf[] = getControleZone().getRafales();
				RafaleEx rafCour = (RafaleEx)raf[numRaf];
				
				//size verification
				int indexTableauGlobal=0;
				// The expected count is reported before the check, and a mismatch returns -2 with
				// nothing changed.
				int validSize = getValidSize(rafCour);
				(this.getResultParameter(1)).setValue(validSize);
				if(validSize!= gains.length)
				{
					this.getResultParameter(0).setValue((short)-2);
					return;
				}
				boolean modeRM = false;
				MS8UsMDevice app = rafCour.getAppareil();
				boolean isStarted = false;
				if(((MS8UsMDeviceEx)app).isStopNeededStopForDelay())
				{
					isStarted = DataDownloadAdapter.getInstance().isStarted();
					if(isStarted)
					{
						DataDownloadAdapter.getInstance().stop();
					}
				}
				boolean modePaquet = app.getModePaquetEnable();
				if(!modePaquet)
				{
					app.startSendParam();
				}
				app.getSignalConstructor(numRaf);
				int numTirAbsolu = rafCour.getNbTirRafalesPrecedentes();
				double val;
				int nbSequence = rafCour.getSequencesLength();
				for (int numSeq=0; numSeq < nbSequence; numSeq ++)
				{
					Tir [] tabTir = rafCour.getSequences (numSeq).getTirs();
					int nbTir = tabTir.length;
							
					for (int numTir=0; numTir < nbTir; numTir ++)
					{
						Reconstruction rec = tabTir[numTir].getReception().getReconstruction();
						if(rec != null)
						{
							// Reconstruction shots take one gain per signal, stored on the signal
							// and sent to the device by absolute shot and signal-in-shot index.
							int numSignalDansTir = 0;
							modeRM = true;
					   		int nbSeqRec = rec.getSequenceReconstructionsLength();
							for (int numSeqRec = 0; numSeqRec < nbSeqRec ; numSeqRec++)
							{
								Signal  tabSignal[] = rec.getSequenceReconstructions(numSeqRec).getSignals();
								int nbSignalRec = tabSignal.length;
								for (int numSignal = 0; numSignal < nbSignalRec; numSignal++)
								{
									val = gains[indexTableauGlobal++];
									tabSignal[numSignal].setGainNumerique(val);
									app.setGainNumeriqueParSignal(numTirAbsolu,numSignalDansTir, val);
									numSignalDansTir ++;
								}
							}
							numTirAbsolu++;
						}
						else
						{
							// Other shots take a single gain, stored on the reception.
							tabTir[numTir].getReception().setGainNumerique(gains[indexTableauGlobal++]);
						}
					}
				}
				if(!modePaquet)
				{
					app.stopSendParam();
					if(modeRM)
					{
						// Outside packet mode, reconstruction shots also need updateReconstruction
						// on the salvo's signal constructor.
						app.getSignalConstructor(numRaf).updateReconstruction();
					}
				}
				
				if(isStarted)
				{
					DataDownloadAdapter.getInstance().start();
				}

				this.getResultParameter(0).setValue((short)0);

			}
			catch (Exception e)
			{
				// Any exception is reported as -1.
				this.getResultParameter(0).setValue((short)-1);
			}

		}


		/**
		 * One value per signal for reconstruction shots and one per other shot, so a shot with 2
		 * reconstruction sequences of 4 signals plus 3 plain shots needs 11 values.
		 */
		protected int getValidSize(Rafale rafCour)
		{
			int sizeTotal=0;

			int nbSequence = rafCour.getSequencesLength();
			for (int numSeq=0; numSeq < nbSequence; numSeq ++)
			{
				Tir [] tabTir = rafCour.getSequences (numSeq).getTirs();
				int nbTir = tabTir.length;

				for (int numTir=0; numTir < nbTir; numTir ++)
				{
					Reconstruction rec = tabTir[numTir].getReception().getReconstruction();
					if(rec != null)
					{
						int nbSeqRec = rec.getSequenceReconstructionsLength();
						for (int numSeqRec = 0; numSeqRec < nbSeqRec ; numSeqRec++)
						{
							Signal  tabSignal[] = rec.getSequenceReconstructions(numSeqRec).getSignals();
							int nbSignalRec = tabSignal.length;
							sizeTotal += nbSignalRec;
						}	
					}
					else
					{
						sizeTotal ++;
					}

				}
			}
			return sizeTotal;
		}
	}

	
	/**
	 * Action to read the reception delay of every shot of a salvo of the scenario, 
	 * on every Channel. Delay is in microseconds unit.
	 */
	public static class GetReceptionDelay extends MRemoteAction
	{
		/**
		 * Default Constructor.
		 */
		public GetReceptionDelay()
		{
			super((short)0x4ef,"GetReceptionDelay");
			addParameter(new RemoteParameter.ShortParameter("Salvo Index"));     //numRaf

			addResultParameter(new RemoteParameter.IntParameter("ArraySize"));     
			addResultParameter(new RemoteParameter.DoubleArrayParameter("Reception delay array (&mu;s)"));   
			this.getResultParameter(1).setHasDynamicSize(true);
		}

		public String getDocDescription()
		{
			return "Get the reception delay for all shot/channels for a specific Salvo. The length of the array is calculated with the formula : "+
			"\\Length = SequenceNb x ShotNb x ReceptionchannelsNb. Delay unit is &mu;s.\\n "+
			"In Multiple Reception mode the formula is : \\nLength = SequenceNb x ShotNb x SequencesBuildNb x ShotBuildNb x ReceptionchannelsNb.  SequenceNb and ShotNb are usually equals to 1 in this mode.\\n";
		}

		@Override
		protected boolean updateDynamicParam(int numParam)
		{
			return true;
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			try
			{
				short numRaf = ((Short)getParameter(0).getValue()).shortValue();

				Rafale raf[] = getControleZone().getRafales();
				RafaleEx rafCour = (RafaleEx)raf[numRaf];

				int indexTableauGlobal=0;
				int validSize = getValidSize(rafCour);
				// Filled in the same order in which SetReceptionDelay consumes values, so the
				// array can be edited and sent back unchanged in shape.
				double []delays = new double[validSize];

				MS8UsMDevice app = rafCour.getAppareil();
				app.getSignalConstructor(numRaf);
				
				int nbSequence = rafCour.getSequencesLength();
				for (int numSeq=0; numSeq < nbSequence; numSeq ++)
				{
					Tir [] tabTir = rafCour.getSequences (numSeq).getTirs();
					int nbTir = tabTir.length;
							
					for (int numTir=0; numTir < nbTir; numTir ++)
					{
						Reconstruction rec = tabTir[numTir].getReception().getReconstruction();
						if(rec != null)
						{
							int nbSeqRec = rec.getSequenceReconstructionsLength();
							for (int numSeqRec = 0; numSeqRec < nbSeqRec ; numSeqRec++)
							{
								Signal  tabSignal[] = rec.getSequenceReconstructions(numSeqRec).getSignals();
								int nbSignalRec = tabSignal.length;
								for (int numSignal = 0; numSignal < nbSignalRec; numSignal++)
								{
									double[] retards = tabSignal[numSignal].getLois(0).getRetardReconstructions();
									int nbRetards = retards.length;
									for (int i = 0; i <nbRetards; i++)
									{
										delays[indexTableauGlobal++] = retards[i];
									}
									
								}
							}
						}
						else
						{
							double [] retards = tabTir[numTir].getReception().getRetardReceptions();
							int nbRetards = retards.length;
							for (int i = 0; i <nbRetards; i++)
							{
								delays[indexTableauGlobal++] = retards[i];
							}
						}
					}
				}
				
				this.getResultParameter(0).setValue(validSize);
				this.getResultParameter(1).setValue(delays);
			}
			catch (Exception e)
			{
				// Any failure sends size 0 and a null array.
				this.getResultParameter(0).setValue(0);
				this.getResultParameter(1).setValue(null);

			}

		}


		/**
		 * Same count as SetReceptionDelay.getValidSize, which keeps the two arrays the same
		 * length.
		 */
		protected int getValidSize(Rafale rafCour)
		{
			int sizeTotal=0;

			int nbSequence = rafCour.getSequencesLength();
			for (int numSeq=0; numSeq < nbSequence; numSeq ++)
			{
				Tir [] tabTir = rafCour.getSequences (numSeq).getTirs();
				int nbTir = tabTir.length;

				for (int numTir=0; numTir < nbTir; numTir ++)
				{
					Reconstruction rec = tabTir[numTir].getReception().getReconstruction();
					if(rec != null)
					{
						int nbSeqRec = rec.getSequenceReconstructionsLength();
						for (int numSeqRec = 0; numSeqRec < nbSeqRec ; numSeqRec++)
						{
							Signal  tabSignal[] = rec.getSequenceReconstructions(numSeqRec).getSignals();
							int nbSignalRec = tabSignal.length;
							sizeTotal += nbSignalRec * tabSignal[0].getLois(0).getRetardReconstructionsLength();
						}
					}
					else
					{
						sizeTotal += tabTir[numTir].getReception().getNbVoiesReception();
					}
				}
			}
			return sizeTotal;
		}
	}


	/**
	 * Action to read the Transmission delay of every shot of a salvo of the scenario, 
	 * on every Channel. Delay is in microseconds unit.
	 */
	public static class GetTransmissionDelay extends MRemoteAction
	{
		/**
		 * Default Constructor.
		 */
		public GetTransmissionDelay()
		{
			super((short)0x4f0,"GetTransmissionDelay");
			addParameter(new RemoteParameter.ShortParameter("Salvo Index"));     //numRaf
			addResultParameter(new RemoteParameter.IntParameter("ArraySize"));
			addResultParameter(new RemoteParameter.DoubleArrayParameter("Transmission delay array (&mu;s)"));   
			this.getResultParameter(1).setHasDynamicSize(true);
		}

		public String getDocDescription()
		{
			return "Gets the transmission delay for all shot/channels for a specific Salvo. The length of the array is calculated with the formula : "+
			"\\Length = SequenceNb x ShotNb x TransmissionChannelsNb. Delay unit is &mu;s.\\n ";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			try
			{
				short numRaf = ((Short)getParameter(0).getValue()).shortValue();

				Rafale raf[] = getControleZone().getRafales();
				RafaleEx rafCour = (RafaleEx)raf[numRaf];

				
				int indexTableauGlobal=0;
				int validSize = getValidSize(rafCour);
				// Emission delays flattened in sequence then shot order, the order
				// SetTransmissionDelay reads.
				double []delays = new double[validSize];


				int nbSequence = rafCour.getSequencesLength();
				for (int numSeq=0; numSeq < nbSequence; numSeq ++)
				{
					Tir [] tabTir = rafCour.getSequences (numSeq).getTirs();
					int nbTir = tabTir.length;
							
					for (int numTir=0; numTir < nbTir; numTir ++)
					{
						double []retards = tabTir[numTir].getEmission().getRetardEmissions();
						int nbRetards = retards.length;
						for (int i = 0; i <nbRetards; i++)
						{
							delays[indexTableauGlobal++] = retards[i];
						}
					}
				}
				
				
				this.getResultParameter(0).setValue(validSize);
				this.getResultParameter(1).setValue(delays);
			}
			catch (Exception e)
			{
				// A failure sends -1 as the size; the array result is not set on this path.
				this.getResultParameter(0).setValue((short)-1);
			}

		}


		/**
		 * Sum of transmission channel counts over all shots of the salvo.
		 */
		protected int getValidSize(Rafale rafCour)
		{
			int sizeTotal=0;

			int nbSequence = rafCour.getSequencesLength();
			for (int numSeq=0; numSeq < nbSequence; numSeq ++)
			{
				Tir [] tabTir = rafCour.getSequences (numSeq).getTirs();
				int nbTir = tabTir.length;

				for (int numTir=0; numTir < nbTir; numTir ++)
				{
					sizeTotal += tabTir[numTir].getEmission().getNbVoiesEmission();
				}
			}
			return sizeTotal;
		}
	}
	

	/**
	 * Action to read the digital delta gain of every shot or signal of a salvo of the scenario. 
	 * Gain is in dB.
	 */
	public static class GetDigitGainDelta extends MRemoteAction
	{
		/**
		 * Default Constructor.
		 */
		public GetDigitGainDelta()
		{
			super((short)0x4f1,"GetDigitGainDelta");
			addParameter(new RemoteParameter.ShortParameter("Salvo Index"));     //numRaf
			addResultParameter(new RemoteParameter.IntParameter("ArraySize"));
			addResultParameter(new RemoteParameter.DoubleArrayParameter("Digital delta gain per signal (dB)"));   
			this.getResultParameter(1).setHasDynamicSize(true);
		}

		public String getDocDescription()
		{
			return "Gets the digital delta gain all shot for a specific Salvo. The length of the array must is with the formula : "+
			"\\Length = SequenceNb x ShotNb. Gain unit is dB.\\n "+
			"In Multiple Reception mode the formula is : \\nLength = SequenceNb x ShotNb x SequencesBuildNb x ShotBuildNb.  SequenceNb and ShotNb are usually equals to 1 in this mode.\\n";
		}


		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			try
			{
				short numRaf = ((Short)getParameter(0).getValue()).shortValue();
				Rafale raf[] = getControleZone().getRafales();
				RafaleEx rafCour = (RafaleEx)raf[numRaf];

				
				//size verification
				int indexTableauGlobal=0;
				int validSize = getValidSize(rafCour);
				// Gains in the SetDigitGainDelta order: one per signal for reconstruction shots
				// and one per shot otherwise.
				double []gains = new double[validSize];

				if(validSize!= gains.length)
				{
					this.getResultParameter(0).setValue((short)-2);
					return;
				}
				int nbSequence = rafCour.getSequencesLength();
				for (int numSeq=0; numSeq < nbSequence; numSeq ++)
				{
					Tir [] tabTir = rafCour.getSequences (numSeq).getTirs();
					int nbTir = tabTir.length;
							
					for (int numTir=0; numTir < nbTir; numTir ++)
					{
						Reconstruction rec = tabTir[numTir].getReception().getReconstruction();
						if(rec != null)
						{
					   		int nbSeqRec = rec.getSequenceReconstructionsLength();
							for (int numSeqRec = 0; numSeqRec < nbSeqRec ; numSeqRec++)
							{
								Signal  tabSignal[] = rec.getSequenceReconstructions(numSeqRec).getSignals();
								int nbSignalRec = tabSignal.length;
								for (int numSignal = 0; numSignal < nbSignalRec; numSignal++)
								{
									// For reconstruction shots the per-signal gain is read from
									// the signal model.
									gains[indexTableauGlobal++] = tabSignal[numSignal].getGainNumerique();
								}
							}
						}
						else
						{
							gains[indexTableauGlobal++] = tabTir[numTir].getReception().getGainNumerique();
						}

					}
				}


				this.getResultParameter(0).setValue(validSize);
				this.getResultParameter(1).setValue(gains);

			}
			catch (Exception e)
			{
				// Any failure sends size 0 and a null array.
				this.getResultParameter(0).setValue(0);
				this.getResultParameter(1).setValue(null);
			}

		}


		/**
		 * Same count as SetDigitGainDelta.getValidSize.
		 */
		protected int getValidSize(Rafale rafCour)
		{
			int sizeTotal=0;

			int nbSequence = rafCour.getSequencesLength();
			for (int numSeq=0; numSeq < nbSequence; numSeq ++)
			{
				Tir [] tabTir = rafCour.getSequences (numSeq).getTirs();
				int nbTir = tabTir.length;

				for (int numTir=0; numTir < nbTir; numTir ++)
				{
					Reconstruction rec = tabTir[numTir].getReception().getReconstruction();
					if(rec != null)
					{
						int nbSeqRec = rec.getSequenceReconstructionsLength();
						for (int numSeqRec = 0; numSeqRec < nbSeqRec ; numSeqRec++)
						{
							Signal  tabSignal[] = rec.getSequenceReconstructions(numSeqRec).getSignals();
							int nbSignalRec = tabSignal.length;
							sizeTotal += nbSignalRec;
						}	
					}
					else
					{
						sizeTotal ++;
					}

				}
			}
			return sizeTotal;
		}
	}

	

	
	
	
	/**
	 * Action to set the reception elements on every shot of a salvo of the scenario, 
	 * on every Channel.
	 */
	public static class SetReceptionElement extends MRemoteAction
	{
		/**
		 * Default Constructor.
		 */
		public SetReceptionElement()
		{
			super((short)0x4f4,"SetReceptionElement");
			addParameter(new RemoteParameter.ShortParameter("Salvo Index"));     //numRaf
			addParameter(new RemoteParameter.IntParameter("ArraySize"));
			addParameter(new RemoteParameter.IntArrayParameter("Reception element array"));   
			this.getParameter(2).setHasDynamicSize(true);

			addResultParameter(new RemoteParameter.ShortParameter("Status"));
			addResultParameter(new RemoteParameter.IntParameter("Array Length waited"));
		}

		public String getDocDescription()
		{
			return "Sets the reception element for all shot/channels for a specific Salvo. The length of the array must be calculated with the formula : "+
			"\\Length = SequenceNb x ShotNb x ReceptionchannelsNb.\\n "+
			"In Multiple Reception mode the formula is : \\nLength = SequenceNb x ShotNb x SequencesBuildNb x ShotBuildNb x ReceptionchannelsNb.  SequenceNb and ShotNb are usually equals to 1 in this mode.\\n"+
			"The function return a status result (0 for Success, -1 if error, -2 if bad array length), and the valid length of the array.";
		}

		@Override
		public void adaptParameters(IControleThread controle){
			((RemoteParameter.RemoteArrayParameter)getParameter(2)).setNbElem(0);
		}

		@Override
		protected boolean updateDynamicParam(int numParam)
		{
			if(numParam == 1)
			{
				int tabLength = ((Integer) this.getParameter(1).getValue()).intValue();
				((RemoteParameter.RemoteArrayParameter) this.getParameter(2)).setNbElem(tabLength);
			}
			return true;
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			try
			{
				short numRaf = ((Short)getParameter(0).getValue()).shortValue();
				int []elements = (int[])getParameter(2).getValue();
				Rafale raf[] = getControleZone().getRafales();
				RafaleEx rafCour = (RafaleEx)raf[numRaf];

				//size verification
				int indexTableauGlobal=0;
				// The expected length is reported before the check, and a mismatch returns -2
				// before any change.
				int validSize = getValidSize(rafCour);
				(this.getResultParameter(1)).setValue(validSize);
				if(validSize!= elements.length)
				{
					this.getResultParameter(0).setValue((short)-2);
					return;
				}
				boolean modeRM = false;
				MS8UsMDevice app = rafCour.getAppareil();
				boolean isStarted = false;
				if(((MS8UsMDeviceEx)app).isStopNeededStopForDelay())
				{
					isStarted = DataDownloadAdapter.getInstance().isStarted();
					if(isStarted)
					{
						DataDownloadAdapter.getInstance().stop();
					}
				}
				boolean modePaquet = app.getModePaquetEnable();
				if(!modePaquet)
				{
					app.startSendParam();
				}
				// The signal constructor receives each reconstruction signal's element list by
				// absolute shot and signal-in-shot index, as the reception delays do.
				SignalConstructor sc = app.getSignalConstructor(numRaf);

				int numTirAbsolu = rafCour.getNbTirRafalesPrecedentes();
				int nbSequence = rafCour.getSequencesLength();
				for (int numSeq=0; numSeq < nbSequence; numSeq ++)
				{
					Tir [] tabTir = rafCour.getSequences (numSeq).getTirs();
					int nbTir = tabTir.length;

					for (int numTir=0; numTir < nbTir; numTir ++)
					{
						Reconstruction rec = tabTir[numTir].getReception().getReconstruction();
						if(rec != null)
						{
							int numSignalDansTir = 0;
							modeRM = true;
					   		int nbSeqRec = rec.getSequenceReconstructionsLength();
							for (int numSeqRec = 0; numSeqRec < nbSeqRec ; numSeqRec++)
							{
								Signal  tabSignal[] = rec.getSequenceReconstructions(numSeqRec).getSignals();
								int nbSignalRec = tabSignal.length;
								for (int numSignal = 0; numSignal < nbSignalRec; numSignal++)
								{
									int[] pastilles = tabSignal[numSignal].getPastillesReconstructions();
									int nbVoies = pastilles.length;
									for (int i = 0; i <nbVoies; i++)
									{
										// Clients number elements from 1 and the model from 0, so
										// element 1 is stored as channel 0.
										pastilles[i] = elements[indexTableauGlobal++] - 1;
									}
                                    sc.setPastillesReconstruction(numTirAbsolu,numSignalDansTir,pastilles);
									numSignalDansTir ++;
								}
							}
							numTirAbsolu++;
						}
						else
						{
							//rgl0\:VoieRec[1] Piloter depuis 1 et pas 0
							int[] pastilles = tabTir[numTir].getReception().getVoieReceptions();
							int nbVoies = pastilles.length;
							for (int i = 0; i <nbVoies; i++)
							{
								// Plain shots are stored 0-based on the reception model only; no
								// signal constructor call is made for them.
								pastilles[i] = elements[indexTableauGlobal++] - 1;
							}
							tabTir[numTir].getReception().setVoieReceptions(pastilles);
						}
					}
				}
				if(!modePaquet)
				{
					app.stopSendParam();
					if(modeRM)
					{
						app.getSignalConstructor(numRaf).updateReconstruction();
					}
				}
				
				if(isStarted)
				{
					DataDownloadAdapter.getInstance().start();
				}

				this.getResultParameter(0).setValue((short)0);

			}
			catch (Exception e)
			{
				this.getResultParameter(0).setValue((short)-1);
			}

		}


		/**
		 * Counted like the reception delays: per signal, the delay count of the first signal's law
		 * 0 stands for the element count.
		 */
		protected int getValidSize(Rafale rafCour)
		{
			int sizeTotal=0;

			int nbSequence = rafCour.getSequencesLength();
			for (int numSeq=0; numSeq < nbSequence; numSeq ++)
			{
				Tir [] tabTir = rafCour.getSequences (numSeq).getTirs();
				int nbTir = tabTir.length;

				for (int numTir=0; numTir < nbTir; numTir ++)
				{
					Reconstruction rec = tabTir[numTir].getReception().getReconstruction();
					if(rec != null)
					{
						int nbSeqRec = rec.getSequenceReconstructionsLength();
						for (int numSeqRec = 0; numSeqRec < nbSeqRec ; numSeqRec++)
						{
							Signal  tabSignal[] = rec.getSequenceReconstructions(numSeqRec).getSignals();
							int nbSignalRec = tabSignal.length;
							sizeTotal += nbSignalRec * tabSignal[0].getLois(0).getRetardReconstructionsLength();
						}
					}
					else
					{
						sizeTotal += tabTir[numTir].getReception().getNbVoiesReception();
					}
				}
			}
			return sizeTotal;
		}
	}


	/**
	 * Action to set the Transmission elements on every shot of a salvo of the scenario, 
	 * on every Channel.
	 */
	public static class SetTransmissionElement extends MRemoteAction
	{
		/**
		 * Default Constructor.
		 */
		public SetTransmissionElement()
		{
			super((short)0x4f5,"SetTransmissionElement");
			addParameter(new RemoteParameter.ShortParameter("Salvo Index"));     //numRaf
			addParameter(new RemoteParameter.IntParameter("ArraySize"));
			addParameter(new RemoteParameter.IntArrayParameter("Transmission element array"));   
			this.getParameter(2).setHasDynamicSize(true);

			addResultParameter(new RemoteParameter.ShortParameter("Status"));
			addResultParameter(new RemoteParameter.IntParameter("Array Length waited"));
		}

		public String getDocDescription()
		{
			return "Sets the transmission elements for all shot/channels for a specific Salvo. The length of the array must be calculated with the formula : "+
			"\\Length = SequenceNb x ShotNb x TransmissionChannelsNb. \\n "+
			"The function return a status result (0 for Success, -1 if error, -2 if bad array length), and the valid length of the array.";
		}

		@Override
		public void adaptParameters(IControleThread controle){
			((RemoteParameter.RemoteArrayParameter)getParameter(2)).setNbElem(0);
		}

		@Override
		protected boolean updateDynamicParam(int numParam)
		{
			if(numParam == 1)
			{
				int tabLength = ((Integer) this.getParameter(1).getValue()).intValue();
				((RemoteParameter.RemoteArrayParameter) this.getParameter(2)).setNbElem(tabLength);
			}
			return true;
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			try
			{
				short numRaf = ((Short)getParameter(0).getValue()).shortValue();
				// Element numbers from the client, 1-based, one per transmission channel of each
				// shot.
				int[] element = (int[])getParameter(2).getValue();
				Rafale raf[] = getControleZone().getRafales();
				RafaleEx rafCour = (RafaleEx)raf[numRaf];

				//size verification
				int indexTableauGlobal=0;
				int validSize = getValidSize(rafCour);
				(this.getResultParameter(1)).setValue(validSize);
				if(validSize!= element.length)
				{
					this.getResultParameter(0).setValue((short)-2);
					return;
				}

				MS8UsMDevice app = rafCour.getAppareil();
				boolean isStarted = false;
				if(((MS8UsMDeviceEx)app).isStopNeededStopForDelay())
				{
					isStarted = DataDownloadAdapter.getInstance().isStarted();
					if(isStarted)
					{
						DataDownloadAdapter.getInstance().stop();
					}
				}

				boolean modePaquet = app.getModePaquetEnable();
				if(!modePaquet)
				{
					app.startSendParam();
				}
				int nbSequence = rafCour.getSequencesLength();
				for (int numSeq=0; numSeq < nbSequence; numSeq ++)
				{
					Tir [] tabTir = rafCour.getSequences (numSeq).getTirs();
					int nbTir = tabTir.length;

					for (int numTir=0; numTir < nbTir; numTir ++)
					{
						int[] voies = tabTir[numTir].getEmission().getVoieEmissions();
						int nbVoies = voies.length;
						for (int i = 0; i <nbVoies;i++)
						{
							// Stored 0-based, so element 5 becomes channel 4.
							voies[i] = element[indexTableauGlobal++] - 1;
						}
						tabTir[numTir].getEmission().setVoieEmissions(voies);
					}
				}
				
				if(!modePaquet)
				{
					app.stopSendParam();
				}
				
				if(isStarted)
				{
					DataDownloadAdapter.getInstance().start();
				}

				this.getResultParameter(0).setValue((short)0);

			}
			catch (Exception e)
			{
				this.getResultParameter(0).setValue((short)-1);
			}

		}


		/**
		 * Sum of transmission channel counts, the same as for the transmission delays.
		 */
		protected int getValidSize(Rafale rafCour)
		{
			int sizeTotal=0;

			int nbSequence = rafCour.getSequencesLength();
			for (int numSeq=0; numSeq < nbSequence; numSeq ++)
			{
				Tir [] tabTir = rafCour.getSequences (numSeq).getTirs();
				int nbTir = tabTir.length;

				for (int numTir=0; numTir < nbTir; numTir ++)
				{
					sizeTotal += tabTir[numTir].getEmission().getNbVoiesEmission();
				}
			}
			return sizeTotal;
		}
	}
	
	
	/**
	 * Action to read the reception elements of every shot of a salvo of the scenario, 
	 * on every Channel.
	 */
	public static class GetReceptionElement extends MRemoteAction
	{
		/**
		 * Default Constructor.
		 */
		public GetReceptionElement()
		{
			super((short)0x4f2,"GetReceptionElement");
			addParameter(new RemoteParameter.ShortParameter("Salvo Index"));     //numRaf

			addResultParameter(new RemoteParameter.IntParameter("ArraySize"));
			addResultParameter(new RemoteParameter.IntArrayParameter("Reception element array"));   
			this.getResultParameter(1).setHasDynamicSize(true);
		}

		public String getDocDescription()
		{
			return "Get the reception delay for all shot/channels for a specific Salvo. The length of the array is calculated with the formula : "+
			"\\Length = SequenceNb x ShotNb x ReceptionchannelsNb. Delay unit is &mu;s.\\n "+
			"In Multiple Reception mode the formula is : \\nLength = SequenceNb x ShotNb x SequencesBuildNb x ShotBuildNb x ReceptionchannelsNb.  SequenceNb and ShotNb are usually equals to 1 in this mode.\\n";
		}

		@Override
		protected boolean updateDynamicParam(int numParam)
		{
			return true;
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			try
			{
				short numRaf = ((Short)getParameter(0).getValue()).shortValue();
				Rafale raf[] = getControleZone().getRafales();
				RafaleEx rafCour = (RafaleEx)raf[numRaf];

				int indexTableauGlobal=0;
				int validSize = getValidSize(rafCour);
				// Filled in the order SetReceptionElement reads, with reconstruction signals and
				// plain shots as in the reception delays.
				int []elements = new int[validSize];

				MS8UsMDevice app = rafCour.getAppareil();
				app.getSignalConstructor(numRaf);
				int nbSequence = rafCour.getSequencesLength();
				for (int numSeq=0; numSeq < nbSequence; numSeq ++)
				{
					Tir [] tabTir = rafCour.getSequences (numSeq).getTirs();
					int nbTir = tabTir.length;

					for (int numTir=0; numTir < nbTir; numTir ++)
					{
						Reconstruction rec = tabTir[numTir].getReception().getReconstruction();
						if(rec != null)
						{
					   		int nbSeqRec = rec.getSequenceReconstructionsLength();
							for (int numSeqRec = 0; numSeqRec < nbSeqRec ; numSeqRec++)
							{
								Signal  tabSignal[] = rec.getSequenceReconstructions(numSeqRec).getSignals();
								int nbSignalRec = tabSignal.length;
								for (int numSignal = 0; numSignal < nbSignalRec; numSignal++)
								{
									int[] pastilles = tabSignal[numSignal].getPastillesReconstructions();
									int nbVoies = pastilles.length;
									for (int i = 0; i <nbVoies; i++)
									{
										// Adding 1 restores the client's 1-based numbering, the
										// inverse of SetReceptionElement.
										elements[indexTableauGlobal++] = pastilles[i]+1;
									}
								}
							}
						}
						else
						{
							int[] pastilles = tabTir[numTir].getReception().getVoieReceptions();
							int nbVoies = pastilles.length;
							for (int i = 0; i <nbVoies; i++)
							{
								elements[indexTableauGlobal++] = pastilles[i]+1;
							}
						}
					}
				}
				this.getResultParameter(0).setValue(validSize);
				this.getResultParameter(1).setValue(elements);
			}
			catch (Exception e)
			{
				// Any failure sends size 0 and a null array.
				this.getResultParameter(0).setValue(0);
				this.getResultParameter(1).setValue(null);

			}

		}


		/**
		 * Same count as SetReceptionElement.getValidSize.
		 */
		protected int getValidSize(Rafale rafCour)
		{
			int sizeTotal=0;

			int nbSequence = rafCour.getSequencesLength();
			for (int numSeq=0; numSeq < nbSequence; numSeq ++)
			{
				Tir [] tabTir = rafCour.getSequences (numSeq).getTirs();
				int nbTir = tabTir.length;

				for (int numTir=0; numTir < nbTir; numTir ++)
				{
					Reconstruction rec = tabTir[numTir].getReception().getReconstruction();
					if(rec != null)
					{
						int nbSeqRec = rec.getSequenceReconstructionsLength();
						for (int numSeqRec = 0; numSeqRec < nbSeqRec ; numSeqRec++)
						{
							Signal  tabSignal[] = rec.getSequenceReconstructions(numSeqRec).getSignals();
							int nbSignalRec = tabSignal.length;
							sizeTotal += nbSignalRec * tabSignal[0].getLois(0).getRetardReconstructionsLength();
						}
					}
					else
					{
						sizeTotal += tabTir[numTir].getReception().getNbVoiesReception();
					}
				}
			}
			return sizeTotal;
		}
	}
	
	
	/**
	 * Action to read the Transmission elements of every shot of a salvo of the scenario, 
	 * on every Channel.
	 */
	public static class GetTransmissionElement extends MRemoteAction
	{
		/**
		 * Default Constructor.
		 */
		public GetTransmissionElement()
		{
			super((short)0x4f3,"GetTransmissionElement");
			addParameter(new RemoteParameter.ShortParameter("Salvo Index"));     //numRaf
			addResultParameter(new RemoteParameter.IntParameter("ArraySize"));
			addResultParameter(new RemoteParameter.IntArrayParameter("Transmission element array"));   
			this.getResultParameter(1).setHasDynamicSize(true);
		}

		public String getDocDescription()
		{
			return "Gets the transmission elements for all shot/channels for a specific Salvo. The length of the array is calculated with the formula : "+
			"\\Length = SequenceNb x ShotNb x TransmissionChannelsNb.\\n ";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			try
			{
				short numRaf = ((Short)getParameter(0).getValue()).shortValue();
				Rafale raf[] = getControleZone().getRafales();
				RafaleEx rafCour = (RafaleEx)raf[numRaf];

				int indexTableauGlobal=0;
				int validSize = getValidSize(rafCour);
				// Transmission channels of every shot in sequence then shot order, the order
				// SetTransmissionElement reads.
				int []elements = new int[validSize];

				int nbSequence = rafCour.getSequencesLength();
				for (int numSeq=0; numSeq < nbSequence; numSeq ++)
				{
					Tir [] tabTir = rafCour.getSequences (numSeq).getTirs();
					int nbTir = tabTir.length;

					for (int numTir=0; numTir < nbTir; numTir ++)
					{
						int[] pastilles = tabTir[numTir].getEmission().getVoieEmissions();
						int nbVoies = pastilles.length;
						for (int i = 0; i <nbVoies; i++)
						{
							// Adding 1 turns the stored 0-based channel back into the client's
							// element number.
							elements[indexTableauGlobal++] = pastilles[i]+1;
						}
					}
				}
				this.getResultParameter(0).setValue(validSize);
				this.getResultParameter(1).setValue(elements);
			}
			catch (Exception e)
			{
				// A failure sends -1 as the size; the array result is not set on this path.
				this.getResultParameter(0).setValue((short)-1);
			}

		}


		/**
		 * Sum of transmission channel counts over all shots of the salvo.
		 */
		protected int getValidSize(Rafale rafCour)
		{
			int sizeTotal=0;

			int nbSequence = rafCour.getSequencesLength();
			for (int numSeq=0; numSeq < nbSequence; numSeq ++)
			{
				Tir [] tabTir = rafCour.getSequences (numSeq).getTirs();
				int nbTir = tabTir.length;

				for (int numTir=0; numTir < nbTir; numTir ++)
				{
					sizeTotal += tabTir[numTir].getEmission().getNbVoiesEmission();
				}
			}
			return sizeTotal;
			
		}
	}
	
	/**
	 * Client parameter IDs are the ordinals: 0 digitizing length, 1 digital DAC slope, 2 analog
	 * DAC slope, 3 digitizing delay. Reordering the constants changes the wire values.
	 */
	private enum ETypeParamRange
	{
		DigitLength,
		DigitalDacSlope,
		AnalogDacSlope,
		DigitDelay;
		
		/**
		 * Linear search by ordinal. An ID outside 0 to 3 returns null.
		 */
		public static ETypeParamRange getParamFromOrdinal( int val )
		{
			for( ETypeParamRange param : ETypeParamRange.values() )
			{
				if( param.ordinal() == val )
				{
					return param;
				}
			}
			return null;
		}
	}
	
	/**
	 * Action to get the range of a given parameter
	 */
	public static class GetParameterRange extends MRemoteAction
	{
		/**
		 * Default Constructor.
		 */
		public GetParameterRange()
		{
			super((short)0x4f8,"GetParameterRange");
			addParameter(new RemoteParameter.ShortParameter("Parameter ID"));     
			this.getParameter(0).setComment("See Parameter list for available values");
			addParameter(new RemoteParameter.ShortParameter("Salvo Index"));     //numRaf

			addResultParameter(new RemoteParameter.DoubleParameter("Min value (SI)"));
			addResultParameter(new RemoteParameter.DoubleParameter("Max value (SI)"));
			addResultParameter(new RemoteParameter.IntParameter("Min value (point)"));
			addResultParameter(new RemoteParameter.IntParameter("Max value (point)"));
		}

		public String getDocDescription()
		{
			return "Gets the range of the specified parameter. As the range may depends of the Salvo parameters, the index of the salvo must be specified." +
					" Some range depend of others parameters value, so user should check parameter range dynamically\\n"+
					" For Dac Slope Value, minimum value is the minimum positive value that can be set (equal to slope step value), maximum value is absolut value for "+
					"positive and negative slope.Actual parameters type are : \\n "+
					" \\t 0 = Digitizing length \\n "+
					" \\t 1 = Digital DAC Slope (Use min and max SI values). Value is in dB/&mu;s \\n "+
					" \\t 2 = Analog DAC Slope (Use min and max SI values). Value is in dB/&mu;s ";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			// Infinite bounds are what the client receives if reading the request or looking up
			// the salvo fails, before the NaN defaults below are set.
			double minValue = Double.NEGATIVE_INFINITY;
			double maxValue = Double.POSITIVE_INFINITY;
			int minValueBin = Integer.MIN_VALUE;
			int maxValueBin = Integer.MAX_VALUE;
			try
			{
				short typeParam = ((Short)getParameter(0).getValue()).shortValue();
				short salvoIndex = ((Short)getParameter(1).getValue()).shortValue();
				Rafale raf[] = getControleZone().getRafales();
				RafaleEx rafCour = (RafaleEx)raf[salvoIndex];
				ETypeParamRange param = ETypeParamRange.getParamFromOrdinal( typeParam );
				// From here, a failure or an unhandled ID sends NaN values and inverted point
				// bounds, with MAX as the minimum and MIN as the maximum.
				minValueBin = Integer.MAX_VALUE;
				maxValueBin = Integer.MIN_VALUE;
				minValue = Double.NaN; 
				maxValue = Double.NaN;
				// A null from getParamFromOrdinal makes this switch throw NullPointerException,
				// and DigitDelay has no case and reaches the default. Both end in the catch below.
				switch( param )
				{				
				case DigitLength :
					ParamDef lNumDef = null;
					// Panther devices derive the digitizing length definition from the real
					// digitizing frequency; other devices use a fixed definition. Only this case
					// fills the point bounds.
					if( rafCour.getAppareil() instanceof PantherDevice)
					{
						double freq = rafCour.getParametresGeneraux().getFrequenceNumReelle();
						lNumDef = ((PantherDevice)rafCour.getAppareil()).getLongueurNumOutputUnitDef(freq);
					}
					else
					{
						lNumDef = rafCour.getAppareil().getLongueurNumUnitDef();
					}
					minValue = lNumDef.minValue;
					maxValue = lNumDef.maxValue;
					minValueBin = lNumDef.getMinBin();
					maxValueBin = lNumDef.getMaxBin(); 
					break;
				case DigitalDacSlope:
					// The DAC slope cases set only the SI values, so the point results keep their
					// inverted sentinels.
					double freq = rafCour.getParametresGeneraux().getFrequenceNumReelle();
					minValue = rafCour.getAppareil().getDacNumeriqueSlopeMin(freq);
					maxValue = rafCour.getAppareil().getDacNumeriqueSlopeMax(freq);
					break;
				case AnalogDacSlope:
					minValue = rafCour.getAppareil().getDacAnalogiqueSlopeMin();
					maxValue = rafCour.getAppareil().getDacAnalogiqueSlopeMax();
					break;
				default :
					throw new Exception("Unknown param type.");
				}	

				this.getResultParameter(0).setValue(minValue);
				this.getResultParameter(1).setValue(maxValue);
				this.getResultParameter(2).setValue(minValueBin);
				this.getResultParameter(3).setValue(maxValueBin);
			}
			catch (Exception e)
			{
				// Results are written before rethrowing so the client still receives four values.
				this.getResultParameter(0).setValue(minValue);
				this.getResultParameter(1).setValue(maxValue);
				this.getResultParameter(2).setValue(minValueBin);
				this.getResultParameter(3).setValue(maxValueBin);
				throw e;
			}
		}


		/**
		 * Sums the transmission channel counts over all shots of the salvo, the same count as the
		 * transmission actions.
		 */
		protected int getValidSize(Rafale rafCour)
		{
			int sizeTotal=0;

			int nbSequence = rafCour.getSequencesLength();
			for (int numSeq=0; numSeq < nbSequence; numSeq ++)
			{
				Tir [] tabTir = rafCour.getSequences (numSeq).getTirs();
				int nbTir = tabTir.length;

				for (int numTir=0; numTir < nbTir; numTir ++)
				{
					sizeTotal += tabTir[numTir].getEmission().getNbVoiesEmission();
				}
			}
			return sizeTotal;
		}
	}
	
}
