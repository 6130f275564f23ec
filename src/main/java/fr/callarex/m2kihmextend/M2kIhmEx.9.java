package fr.callarex.m2kihmextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.m2m.java.util.M2mUnitConverterManager;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.DacEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.sequencer.HardDescriptor;
import fr.m2m.multi2000.sequencer.test.HardDescriptorTest;
import fr.m2m.pluginsinterfaces.InformateurControlePlugin;
import fr.m2m.trace.MDataInputStream;
import fr.m2m.trace.MDataOutputStream;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceinterface.HardAlarm;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.systemconfig.HardConfig;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.regex.Pattern;
import javax.swing.SwingUtilities;

/**
 * Interface utilisateur pour le Multi2k.
 */
public class M2kIhmEx extends M2kIhm implements XmlEventListener,
		InformateurControlePlugin, M2mUnitConverterManager {

	/** Modifie le watchdog */
	@Override
	public void nbWatchDogChanged()
	{
		if (getChassis().getAbstractUsMDevicesLength() > 0)
				((ChassisEx)getChassis()).nbWatchDogChanged();
	}
	
	/** Met en place les paramètres pour un test d'un Multi2k */
	public void modeTestRun(boolean isCf)
		throws Exception
	{
		M2k m2k = (M2k)ApplicationServeur.getApplication();
		m2k.getButtonParamUS().modeTest(-1, false);
	}

    /**
     * Retourne vrai si le chassis est de type pocket 8+32
     * 
     * @return
     */
    public static boolean isDevicePocket_8_32()
    {
        M2kIhm ihm = M2k.getIhmStatic();
        boolean isPocket = false;
        if (ihm.getChassis().getAbstractUsMDevicesLength() > 0)
        {
            MS8UsMDevice device = (MS8UsMDevice)ihm.getChassis()
                    .getAbstractUsMDevices(0);
            if (device.getType() == 5) isPocket = true;
        }
        return isPocket;
    }
	
    /**
     * Retourne <code>true</code> si le chassis simule une acquisition.
     * 
     * @return
     */
    public static boolean isDeviceSimulation()
    {
        boolean isDeviceSimulation = false;
        try{
        M2kIhm ihm = M2k.getIhmStatic();
        if (ihm.getChassis().getAbstractUsMDevicesLength() > 0)
        {
            AbstractUsMDevice device = ihm.getChassis()
                    .getAbstractUsMDevices(0);
            isDeviceSimulation = ((Boolean)(device.getParam("isSimulation"))).booleanValue();
            
        }
        }catch(AppliException e){
        isDeviceSimulation = false;
        }
        return isDeviceSimulation;
    }

    /**
     * Permet de modifier la valeur d'une sortie digitale, si cette dernière
     * est autorisée en écriture. Dans le cas contraire, la valeur transmise en
     * paramètre est ignorée.
     * 
     * @param numOutput
     *            numéro absolu de la sortie TTL
     * @param value
     *            valeur à appliquer à la sortie
     */
    public void setOutputValue(int numOutput, int value) throws AppliException
    {
        ChassisEx ch = (ChassisEx)M2k.getIhmStatic().getChassis();
        boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
        try
        {
            if (isStarted) DataDownloadAdapter.getInstance().stop();
            AbstractUsMDevice[] tabApp = ch.getAbstractUsMDevices();
            for (int i = 0; i < tabApp.length; i++)
            {
                HardConfig hc = ChassisEx.getConfigFromSerial(M2k
                        .getSystemConfig(), tabApp[i].getSerialNumber());
                int numFirst = hc.getIndexFirstOutput();
                if (numOutput >= numFirst && numOutput < numFirst + 8)
                {
                    MS8UsMDeviceEx device = (MS8UsMDeviceEx)ch
                            .getAbstractUsMDevices(i);
                    HardAlarm alarm = device.getAlarmAccessor();
                    if (alarm == null || !alarm.getOutputSetEnabled())
                        return;
                    if (!alarm.getOutputSaved())
                        alarm.setOutputSaved(true);
                    alarm.setOutputValue(numOutput - numFirst, value);
                }
            }
        }
        finally
        {
            if (isStarted) DataDownloadAdapter.getInstance().start();
        }
    }

    /**
     * Permet de modifier la valeur d'une entrée digitale, si cette dernière
     * est modifiable (ou en simulation). Dans le cas contraire, la valeur
     * transmise en paramètre est ignorée.
     * 
     * @param numInput
     *            numéro absolu de l'entrée TTL
     * @param value
     *            valeur à appliquer à l'entrée
     */
    public void setInputValue(int numInput, int value) throws AppliException
    {
        ChassisEx ch = (ChassisEx)M2k.getIhmStatic().getChassis();
        boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
        try
        {
            if (isStarted) DataDownloadAdapter.getInstance().stop();
            AbstractUsMDevice[] tabApp = ch.getAbstractUsMDevices();
            for (int i = 0; i < tabApp.length; i++)
            {
                HardConfig hc = ChassisEx.getConfigFromSerial(M2k.getSystemConfig(),
                        tabApp[i].getSerialNumber());
                MS8UsMDeviceEx device = (MS8UsMDeviceEx)ch
                        .getAbstractUsMDevices(i);
                int numFirst = hc.getIndexFirstInput();
                if (numInput >= numFirst
                        && numInput < numFirst + device.getNbTTLInput())
                {
                    if (device.getTTLSettable())
                        device.setInputTTLValue(numInput - numFirst, value);
                    else if (getChassis().getAbstractUsMDevices(0)
                            .getSimulation())
                        HardDescriptorTest.getInstance().setInputTtl(
                                (HardDescriptor)getChassis()
                                        .getAbstractUsMDevices(0),
                                numInput - numFirst,
                                value);
                }
            }
        }
        finally
        {
            if (isStarted) DataDownloadAdapter.getInstance().start();
        }
    }


    /**
     * Permet de récupérer le type du device par défaut.
     * @return le type du device principal
     * @throws AppliException
     */
    public int getDefaultDeviceType() throws AppliException
    {
        ChassisEx ch = (ChassisEx)getChassis();
        if (ch == null) return -1;
        if (ch.getAbstractUsMDevicesLength() == 0) return -1;
        int defaultDevice = ch.getIndexDefaultApp(M2k
                .getSystemConfig());
        return ch.getAbstractUsMDevices(defaultDevice).getType();
    }
	
	/**
	 * 
	 * La classe <code>RemoteControlCommandFinder</code> permet de rechercher
	 * parmi les codes de commandes de la télécommande.
	 * 
	 */
	public static class RemoteControlCommandFinder {
		
		private static RemoteControlCommandFinder instance = new RemoteControlCommandFinder();
		
		public static RemoteControlCommandFinder getInstance() {
			return instance;
		}
		
		private HashMap<Short, String> remoteControlCommands = null;
		
		private RemoteControlCommandFinder() {
			super();
		}
		
		private void checkInitialise() {
			if(remoteControlCommands == null) {
				HashMap<Short, String> remoteControlCommands = new HashMap<Short, String>();
				try {
					Class<InformateurControlePlugin> interfaceType = InformateurControlePlugin.class;
					for(Field field : interfaceType.getDeclaredFields()) {
						if(Modifier.isStatic(field.getModifiers()) && Modifier.isFinal(field.getModifiers()) && field.getType().equals(short.class)) {
							short shortValue = field.getShort(null);
							remoteControlCommands.put(Short.valueOf(shortValue), field.getName());
						}
					}
				} catch(IllegalArgumentException | IllegalAccessException e) {
				}
				this.remoteControlCommands = remoteControlCommands;
			}
		}
		
		private HashMap<Short, String> getRemoteControlCommands() {
			checkInitialise();
			return remoteControlCommands;
		}
		
		public HashMap<Short, String> findRemoteControlCommands(Pattern namePattern) {
			HashMap<Short, String> output = new HashMap<Short, String>();
			HashMap<Short, String> remoteControlCommands = getRemoteControlCommands();
			for(Short code : remoteControlCommands.keySet()) {
				String name = remoteControlCommands.get(code);
				if(namePattern.matcher(name).matches()) {
					output.put(code, name);
				}
			}
			return output;
		}
		
		public Short findRemoteControlCommand(String name) {
			Short output = null;
			HashMap<Short, String> results = findRemoteControlCommands(Pattern.compile("^" + Pattern.quote(name) + "$", Pattern.CASE_INSENSITIVE));
			if(results.size() == 1) {
				for(Short key : results.keySet()) {
					output = key;
				}
			}
			return output;
		}
		
		public String findRemoteControlCommandName(short code) {
			String output = null;
			HashMap<Short, String> remoteControlCommands = getRemoteControlCommands();
			if(remoteControlCommands.containsKey(Short.valueOf(code))) {
				output = remoteControlCommands.get(Short.valueOf(code));
			}
			return output;
		}
		
	}
	
	/**
	 * Ecrit une table de type short[][] dans un MDataOutputStream.
	 * 
	 * @param shortData
	 *            La table de short à enregistrer.
	 * @param output
	 *            Le flux dans lequel le short[][] sera écrit.
	 * @throws IOException
	 *             Si une erreur d'entrée sortie se produit.
	 */
	public static void write2DArrayToStream(short[][] shortData, MDataOutputStream output) throws IOException {
		write2DArrayToStream(shortData, output, null, null, null, null, null, null, null, null);
	}

	/**
	 * Ecrit une table de type short[][] dans un MDataOutputStream.
	 * 
	 * @param shortData
	 *            La table de short à enregistrer.
	 * @param output
	 *            Le flux dans lequel le short[][] sera écrit.
	 * @param offsetColumn
	 *            OffsetX : abscisse de départ sur l'acquisition DsA (en pixels).
	 * @param offsetRow
	 *            OffsetY : ordonnée de départ sur l'acquisition DsA (en pixels).
	 * @param columnStep
	 *            StepX : pas en X entre deux acquisitions (en pixels).
	 * @param rowStep
	 *            StepY : pas en Y entre deux acquisitions (en pixels).
	 * @param particularValues
	 *            Tableau des valeurs que l'on veut exclure pour l'interpolation.
	 * @throws IOException
	 *             Si une erreur d'entrée sortie se produit.
	 */
	public static void write2DArrayToStream(short[][] shortData, MDataOutputStream output, float offsetColumn, float offsetRow, float columnStep, float rowStep, short[] particularValues) throws IOException	{
		write2DArrayToStream(shortData, output, null, null, null, Float.valueOf(offsetColumn), Float.valueOf(offsetRow), Float.valueOf(columnStep), Float.valueOf(rowStep), particularValues);
	}
	
	/**
	 * Ecrit une table de type short[][] dans un DataOutput.
	 * 
	 * @param shortData
	 *            La table de short à enregistrer.
	 * @param output
	 *            Le flux dans lequel le short[][] sera écrit.
	 * @param mmsPerPixelXY
	 *            Tableau {X, Y} des résolutions de la matrice : incréments en mm entre chaque ligne et colonne.
	 * @param xRange
	 *            Tableau {minX, maxX} en mm : extrémité droite et gauche en XX.
	 * @param yRange
	 *            Tableau {minY, maxY} en mm : extrémité haute et basse en YY.
	 * @throws IOException
	 *             Si une erreur d'entrée sortie se produit.
	 */
	public static void write2DArrayToStream(short[][] shortData, DataOutput output, double[] mmsPerPixelXY, float[] xRange, float[] yRange) throws IOException {
		write2DArrayToStream(shortData, output, mmsPerPixelXY, xRange, yRange, null, null, null, null, null);
	}
	
	/**
	 * Ecrit une table de type short[][] dans un DataOutput. 
	 * 
	 * @param shortData
	 *            La table de short à enregistrer.
	 * @param output
	 *            Le flux dans lequel le short[][] sera écrit.
	 * @param mmsPerPixelXY
	 *            Tableau {X, Y} des résolutions de la matrice : incréments en mm entre chaque ligne et colonne.
	 * @param xRange
	 *            Tableau {minX, maxX} en mm : extrémité droite et gauche en XX.
	 * @param yRange
	 *            Tableau {minY, maxY} en mm : extrémité haute et basse en YY.
	 * @param offsetColumn
	 *            OffsetX : abscisse de départ sur l'acquisition DsA (en pixels).
	 * @param offsetRow
	 *            OffsetY : ordonnée de départ sur l'acquisition DsA (en pixels).
	 * @param columnStep
	 *            StepX : pas en X entre deux acquisitions (en pixels).
	 * @param rowStep
	 *            StepY : pas en Y entre deux acquisitions (en pixels).
	 * @param particularValues
	 *            Tableau des valeurs que l'on veut exclure pour l'interpolation.
	 * @throws IOException
	 *             Si une erreur d'entrée sortie se produit.
	 */
	private static void write2DArrayToStream(short[][] shortData, DataOutput output, double[] mmsPerPixelXY, float[] xRange, float[] yRange, Float offsetColumn, Float offsetRow, Float columnStep, Float rowStep, short[] particularValues)  throws IOException {
		int headerVersion = 102;
		boolean includeUnitInformation = (mmsPerPixelXY != null && mmsPerPixelXY.length >= 2 && xRange != null && xRange.length >= 2 && yRange != null && yRange.length >= 2);
		boolean includeOffsetStepInformation = (offsetColumn != null && offsetRow != null && columnStep != null && rowStep != null);
		boolean includeParticularValues = (particularValues != null);
		// Calcul de la taille du header.
		// sizeof(version) + sizeof(size) + sizeof(numberOfColumns) + sizeof(numberOfRows) + sizeof(byteType)
		int headerSize = 4 + 4 + 4 + 4 + 4; 
		if (includeUnitInformation) {
			// 2 * sizeof(double) + 4 * sizeof(float)
			headerSize += 4 * 8;
		}
		if (includeOffsetStepInformation) {
			// 4 * sizeof(float)
			headerSize += 4 * 4;
		}
		if (includeParticularValues) {
			// sizeof(length) + length * sizeof(short)
			headerSize += 4 + particularValues.length * 2;
		}

		int numberOfColumns = shortData.length;
		int numberOfRows = 0;
		if (numberOfColumns > 0)
			numberOfRows = shortData[0].length;
		int dataSize = 2; // i.e. sizeof(short)

		output.writeInt(headerVersion);
		output.writeInt(headerSize);
		output.writeInt(numberOfColumns);
		output.writeInt(numberOfRows);
		output.writeInt(dataSize);

		if (includeUnitInformation) {
			output.writeDouble(mmsPerPixelXY[0]);
			output.writeDouble(mmsPerPixelXY[1]);

			output.writeFloat(xRange[0]);
			output.writeFloat(xRange[1]);

			output.writeFloat(yRange[0]);
			output.writeFloat(yRange[1]);
		}
		if (includeOffsetStepInformation) {
			output.writeFloat(offsetColumn);
			output.writeFloat(columnStep);
			output.writeFloat(offsetRow);
			output.writeFloat(rowStep);
		}
		if(includeParticularValues) {
			output.writeInt(particularValues.length);
			for(int i = 0; i < particularValues.length; i++) {
				output.writeShort(particularValues[i]);
			}
		}
		
		ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream();
		DataOutputStream dataStream = new DataOutputStream(byteArrayStream);

		// Copie les données colonne par colonne, complétées par des zéros
		for (int x = 0; x < numberOfColumns; x++) {
			short[] column = shortData[x];
			for (int y = 0; y < numberOfRows; y++) {
				short dataPoint = (short) 0;
				if (y < column.length)
					dataPoint = column[y];
				dataStream.writeShort(dataPoint);
			}
		}
		
		byteArrayStream.close();
		dataStream.close();

		output.write(byteArrayStream.toByteArray());
	}

	/**
	 * Résultat de la manipulation du swing thread.
	 */
	private static class LoadDacSwingThreadResult {
		
		/** Exception levée par l'action de l'UI. */
		private volatile Exception exception;
		/** Etat. */
		private volatile short state;
		
		/** 
		 * Passe l'exception associée. 
		 * @param value L'exception.
		 */
		public void setException(Exception value) {
			exception = value;
		}
		
		/**
		 * Retourne l'exception associée.
		 * @return L'excption.
		 */
		public Exception getException() {
			return exception;
		}
		
		/**
		 * Passe l'état.
		 * @param value L'état.
		 */
		public void setState(short value) {
			state = value;
		}
		
		/**
		 * Retourne l'état.
		 * @return l'état.
		 */
		public short getState() {
			return state;
		}
	}
	
	/**
	 * Sauvegarde du dac en réseau.
	 * @param input Flux d'entrée.
	 * @param output Flux de sortie.
	 * @throws IOException
	 */
	private void saveDac(final MDataInputStream input, final MDataOutputStream output,
			final fr.m2m.multi2000.m2kdata.M2kData m2kData, 
			final short realizeActionSaveGetSelectedActions, 
			final short numSalvoForAnalogDac,
			final RafaleEx.DacNumParam dacNumparam) 
			throws IOException {
		// Exécution dans le thread de l'IHM.
		Exception exception = null;
		// état de sauvegarde des dac :
		// 		0 : Action réussie.
		// 		-1 : Exception levée ou thread de l'IHM interrompu.
		// 		-2 : Echec de la sauvegarde.
		// 		-3 : Action non gérée.
		final short[] state = new short[1];
		// Tâche
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
		        @Override
				public void run() {
		        	try {
			            
		        		String fileName = input.readUTF();
						
						ConfigurationDeControleEx c = (ConfigurationDeControleEx) m2kData.getConfigurationDeControle();
				        ReglagesUsEx r = (ReglagesUsEx) c.getReglageActif();
				        Rafale[] raf = r.getControle().getControleZones(0).getRafales();
				        
						if (realizeActionSaveGetSelectedActions < 0 && realizeActionSaveGetSelectedActions != -3)
						{

							if (realizeActionSaveGetSelectedActions == -2 || realizeActionSaveGetSelectedActions == -1)
							{
								if (realizeActionSaveGetSelectedActions == -2) { // On ne prend que la rafale demandée.
									raf = new Rafale[] {raf[numSalvoForAnalogDac]};
								}
								
								for(Rafale rafale : raf) {
									if (((DacEx)rafale.getParametresGeneraux().getDac()).SaveDacAction(fileName)<0)
										state[0] = -2;
								}
								
							} // Gestion du DAC numérique
							else if (realizeActionSaveGetSelectedActions == -4)
							{
								int numSalvo =0;
						        RafaleEx rafale = (RafaleEx) raf[numSalvo]; // On prend seulement la première rafale.
						        
						        SourceManagerREx smr = (SourceManagerREx) m2kData.getConfigurationDeControle().getSourceManagerR();
								if (rafale.saveDacNumeriqueSoft(fileName, dacNumparam.numSeqDeb, dacNumparam.numShotDeb, dacNumparam.numSeqRecDeb, dacNumparam.numSignalDeb) < 0)
									state[0] = -2;
			
							}
							else
							{
								state[0] = -3;
							}
						}
						else
						{
							int numSalvo =realizeActionSaveGetSelectedActions;
							if (realizeActionSaveGetSelectedActions==-3)
							{
								numSalvo =0;
							}
					        RafaleEx rafale = (RafaleEx) raf[numSalvo];
					        
					        SourceManagerREx smr = (SourceManagerREx) m2kData.getConfigurationDeControle().getSourceManagerR();
							if (rafale.saveDacNumerique(fileName, dacNumparam.numSeqDeb, dacNumparam.numShotDeb, dacNumparam.numSeqRecDeb, dacNumparam.numSignalDeb) < 0)
								state[0] = -2;
						}
						
					} catch (Exception e) {
						state[0] = -1;
					}
		        }
		      });
		} catch (InterruptedException e) {
			state[0] = -1;
		} catch (InvocationTargetException e) {
			state[0] = -1;
		}
		
		output.writeShort(state[0]);
	}
	
	/**
	 * Chargement du dac en réseau
	 * @param input Flux d'entrée.
	 * @param output Flux de sortie.
	 * @throws IOException
	 */
	private static void loadDac(final MDataInputStream input, final MDataOutputStream output,
			final fr.m2m.multi2000.m2kdata.M2kData m2kData, 
			final short realizeActionSaveGetSelectedActions, 
			final short numSalvoForDac,
			final RafaleEx.DacNumParam dacNumparam
			) 
			throws IOException {
		final LoadDacSwingThreadResult swingThreadResult = new LoadDacSwingThreadResult();
		
		Exception exception = null;
		Short state = null;
		final short okState = 0;
		final short incompatibleState = 1;
		final short loadExceptionState = 2;
		final short invalidOperationState = 3;
		final short rcExceptionState = 4;
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
		        @Override
				public void run() {
		        	try { 	
		        		swingThreadResult.setState(invalidOperationState);
		        		
		        		String fileName = input.readUTF();
						
						ConfigurationDeControleEx c = (ConfigurationDeControleEx) m2kData.getConfigurationDeControle();
				        ReglagesUsEx r = (ReglagesUsEx) c.getReglageActif();
				        Rafale[] raf = r.getControle().getControleZones(0).getRafales();
				        
						if (realizeActionSaveGetSelectedActions < 0 && realizeActionSaveGetSelectedActions != -3)
						{
						
							if (realizeActionSaveGetSelectedActions == -2 || realizeActionSaveGetSelectedActions == -1)
							{
								if (realizeActionSaveGetSelectedActions == -2) { // On ne prend que la rafale demandée.
									raf = new Rafale[] {raf[numSalvoForDac]};
								}
								
								for(Rafale rafale : raf) {
									DacEx.LoadDacActionResult loadResult = ((DacEx)rafale.getParametresGeneraux().getDac()).loadDacAction(fileName);
					        		if (loadResult.getResultType() == DacEx.LoadDacActionResultType.EXCEPTION) {
					        			swingThreadResult.setState(loadExceptionState);
					        			swingThreadResult.setException(loadResult.getException());
					        		} else {
					        			swingThreadResult.setState(okState);
										r.getControle().getCurrentTableModelEditionDac().fireTableStructureChanged();
					        		}
								}
								
							} // Gestion du DAC numérique
							else if (realizeActionSaveGetSelectedActions == -4)
							{
								int numSalvo =numSalvoForDac;
						        RafaleEx rafale = (RafaleEx) raf[numSalvo];
						        
								RafaleEx.LoadDacNumeriqueResult loadResult = rafale.loadDacNumeriqueSoft(fileName);
				        		if (loadResult.getResultType() == RafaleEx.LoadDacNumeriqueResultType.OK) {
				        			swingThreadResult.setState(okState);
				        		} else if (loadResult.getResultType() == RafaleEx.LoadDacNumeriqueResultType.INCOMPATIBLE) {
				        			swingThreadResult.setState(incompatibleState);
				        		} else if (loadResult.getResultType() == RafaleEx.LoadDacNumeriqueResultType.EXCEPTION) {
				        			swingThreadResult.setState(loadExceptionState);
				        			swingThreadResult.setException(loadResult.getException());
				        		}
							}
						}
						else
						{
							int numSalvo =realizeActionSaveGetSelectedActions;
							if (realizeActionSaveGetSelectedActions==-3)
							{
								numSalvo =numSalvoForDac;
							}
					        RafaleEx rafale = (RafaleEx) raf[numSalvo];
							RafaleEx.LoadDacNumeriqueResult loadResult = rafale.loadDacNumerique(fileName,
									dacNumparam.numSeqDeb, dacNumparam.numShotDeb, dacNumparam.numSeqRecDeb, dacNumparam.numSignalDeb);
			        		if (loadResult.getResultType() == RafaleEx.LoadDacNumeriqueResultType.OK) {
			        			swingThreadResult.setState(okState);
			        			r.getControle().getTableModelDacNumerique().fireTableStructureChanged();
			        			r.getControle().getTableModelEditionDacNum().fireTableStructureChanged();
			        		} else if (loadResult.getResultType() == RafaleEx.LoadDacNumeriqueResultType.INCOMPATIBLE) {
			        			swingThreadResult.setState(incompatibleState);
			        		} else if (loadResult.getResultType() == RafaleEx.LoadDacNumeriqueResultType.EXCEPTION) {
			        			swingThreadResult.setState(loadExceptionState);
			        			swingThreadResult.setException(loadResult.getException());
			        		}
						}
					} catch (IOException e) {
						swingThreadResult.setState(rcExceptionState);
						swingThreadResult.setException(e);
					}
		        }
		      });
		} catch (InterruptedException e) {
			state = rcExceptionState;
			exception = e;
		} catch (InvocationTargetException e) {
			state = rcExceptionState;
			exception = e;
		}

		if (state == null) {
			state = swingThreadResult.getState();
		}
		if (exception == null) {
			exception = swingThreadResult.getException();
		}
		
		output.writeShort(state);

		String message = "";
		if (exception != null)
			message = exception.getMessage();
		output.writeUTF(message);
	}

	/**
	 * Retourne la version de l'acquiert.
	 * @return La version.
	 */
	public String getAcquireVersion() {
		try {
			FileReader fr1 = new FileReader(ApplicationServeur.getAppliConstDir() + "/VersionAcquire.txt"); //$NON-NLS-1$
			BufferedReader inputStream = new BufferedReader(fr1);
			String line = inputStream.readLine();
			inputStream.close();
			return line;
		} catch (IOException ioe) {
			throw new RuntimeException(ioe);
		}
	}
	
	/**
	 * Retourne la version de l'acquiert avec la version final.
	 * @return La version.
	 */
	public String getAcquireVersionFull() {
		try {
			FileReader fr1 = new FileReader(ApplicationServeur.getAppliConstDir() + "/VersionAcquireFull.txt"); //$NON-NLS-1$
			BufferedReader inputStream = new BufferedReader(fr1);
			String line = inputStream.readLine();
			inputStream.close();
			return line;
		} catch (IOException ioe) {
			throw new RuntimeException(ioe);
		}
	}

}
