package fr.m2m.acquire.export.mfmc;

import com.sun.jna.Memory;

import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageLineaire;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageMatriciel;
import fr.pelnenia.traducteur.traducteurmodels.Traducteur;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.m2m.acquire.export.AcquireFileReader;
import fr.m2m.acquire.export.DataTrigger;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.tools.M2mDialogModalProgress;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.porte.Porte;

import java.io.File;
import java.io.IOException;

import ucar.units.ConversionException;

/**
 * Classe de gestion de l'export des fichiers d'acquisition au format MFMC
 * 
 */
public class MFMC_Export
{
	/* *************************************************************************
	 * Variables membres				                                       *
	 **************************************************************************/
	/** Fichier de destination */
	private File fileOutput;
	/** Barre de progression */
	private M2mDialogModalProgress progress;
	/** Lecteur du fichier binaire */
	private AcquireFileReader reader;
	
	/** Fonction native de la DLL MFMC */
	private MFMC dll;

	/** Sondes par salvo exporté, initialisées lors de la création du setup */
	MFMC_Probe[] tabProbe;
	/** Séquences par salvo exporté, initialisées lors de la création du setup */
	MFMC_Sequence[] tabSequence;
	/** Identifiant du fichier MFMC ouvert lors de la création du setup */
	private int fileId;
	
	/** Initialisation de la dll */
	private void init()
	{
		// The native library is fetched once and reused for later exports.
		if(dll == null)
		{
			dll = MFMC_Constants.getDllInstance();
		}
	}

	
	/**
	 * Getter
	 * 
	 * @return le fichier de destination.
	 */
	public File getFileOutput()
	{
		return this.fileOutput;
	}
	
	/**
	 * Setter
	 * 
	 * @param fileOutput
	 *            le fichier de destination.
	 */
	public void setFileOutput(File fileOutput)
	{
		this.fileOutput = fileOutput;
	}
	
	/**
	 * @return the progress
	 */
	public M2mDialogModalProgress getProgress()
	{
		return this.progress;
	}
	
	/**
	 * @param progress
	 *            the progress to set
	 */
	public void setProgress(final M2mDialogModalProgress progress)
	{
		this.progress = progress;
	}
	
	/**
	 * @return the reader
	 */
	public AcquireFileReader getReader()
	{
		return this.reader;
	}
	
	/**
	 * @param reader
	 *            the reader to set
	 */
	public void setReader(AcquireFileReader reader)
	{
		this.reader = reader;
	}


	/**
	 * Export le fichier AcquireData au format MFMC
	 * 
	 * @param consign
	 *            consigne pour la lecture
	 * @param tabRaf
	 *            les salvos à exporter
	 * @param salvosExported
	 * 			  tableau des salvos exportés. Si la case est au true, le salvo est exporté.
	 * @throws IOException
	 *             en cas de problème de lecture du fichier
	 */
	public void export(AcquireFileReader.ConsignRead consign, Rafale[] tabRaf, boolean[] salvosExported) throws IOException
	{
		// Native blocks from a previous export are released only through collection.
		System.gc();
		
		this.init();
		
		FrameWriter frameWriter = new FrameWriter(tabRaf, salvosExported);
		this.reader.readDatas(consign, frameWriter);
		
		/* Fermeture du fichier */
		if(frameWriter.setupOk)
		{
			dll.MFMC_Close(fileId);
		}
	}


	/**
	 * Création du setup et ouverture du fichier de sortie
	 * 
	 * @param tabRaf
	 *            tableau des salvos
	 * @param salvosExported 
	 * 			  tableau indiquant quel salvo est dans le fichier ou pas            
	 * @param nbFrame
	 *            nombre de frames à exporter
	 * @throws ConversionException
	 *             exception si problème de conversion
	 */
	private void createSetup(Rafale[] tabRaf, boolean[] salvosExported, int nbFrame) throws ConversionException
	{
		int numSalvoExport;
		int numSalvoAbsolut;
			
		/* Calcul du nombre de salvo pour dimensionner les structures MFMC */
		int nbSalvo = 0;
		for(boolean isExported : salvosExported)
		{
			if(isExported)
			{
				nbSalvo++;
			}
		}
	
		/* Création des tableaux de Probe et de Sequence à réutiliser */
		MFMC_Probe probe = new MFMC_Probe();
		MFMC_Sequence sequence = new MFMC_Sequence();
		// toArray gives one contiguous native block of nbSalvo structures. The setup points at its
		// first element, and entry k belongs to the k-th exported salvo, not to the k-th salvo of
		// the file.
		tabProbe = (MFMC_Probe[])probe.toArray(nbSalvo);
		tabSequence = (MFMC_Sequence[])sequence.toArray(nbSalvo);
		
		/* Création du setup */
		final MFMC_Base setup = new MFMC_Base(tabProbe, tabSequence);
		setup.header.number_of_probe = nbSalvo;
		setup.header.number_of_sequence = nbSalvo;
		setup.write();

		/* Calcul de la taille d'un MFMC_Sequence et de son header */
		int sizeSequence = sequence.size();
		int sizeSequenceHeader = sequence.header.size();
	
		/* Orientation du scanning prise sur la première rafale du fichier. On suppose qu'il n'y a qu'une valeur */
		Controle controle = Controle.getControle(tabRaf[0]);
		int orientation = controle.getScanningOrientation();
		
		numSalvoExport = 0;
		/* Boucle sur les salvos à exporter */
		for(numSalvoAbsolut = 0; numSalvoAbsolut < salvosExported.length; ++numSalvoAbsolut)
		{
			/* Je n'utilise ce salvo que s'il doit être exporté */
			if(!salvosExported[numSalvoAbsolut])
			{
				continue;
			}
			/* PARAMETRES GENERAUX */
			
			/* Chargement du salvo */
			CivaConfigurationManager.getInstance().chargerFichierIfNecessary(numSalvoAbsolut, false);
					
			/* Lecture de la structure probe, sequence dans le tableau pour ce salvo */		
			probe = tabProbe[numSalvoExport];
			sequence = tabSequence[numSalvoExport];
		
			/* Premier traducteur du réseau */
			Traducteur trad = VueDynamique.getModelUs().getChampsonsEx().getReseauTraducteur().getTraducteurs(0);
			int typeDecoupage = trad.getDecoupagePastille().getDecoupage();
			
			/* Positionnement de la sonde */
			MFMC_ProbeHeader probeHeader = probe.header;
			probe.probe_manufacturer = trad.getManufacturer();
			probe.probe_serial_number = trad.getSerialNumber();
			probe.probe_tag = "Unknown";
			
			/* Initialisation des points de la surface supérieure du sabot et de sa normale */
			probeHeader.wedge_surface_point = new MFMC_Vect3D();
			probeHeader.wedge_surface_normal = new MFMC_Vect3D();
			
			if(trad.getSabotContact() != null)
			{
				probe.wedge_manufacturer = trad.getSabotContact().getManufacturer();
				if(probe.wedge_manufacturer==null || probe.wedge_manufacturer.length()<1)
				{
					probe.wedge_manufacturer = "Unknown";
				}
				probe.wedge_serial_number = trad.getSabotContact().getSerialNumber();
				if (probe.wedge_serial_number == null || probe.wedge_serial_number.length() < 1)
				{
					probe.wedge_serial_number = "Unknown";
				}
				probe.wedge_tag = "No";
				
				double[] pos = VueDynamique.getPositionTraducteur(true);
				// Probe positions are in mm and MFMC wants metres.
				probeHeader.wedge_surface_point.p[0] = pos[0] / 1000d;
				probeHeader.wedge_surface_point.p[1] = pos[1] / 1000d;
				probeHeader.wedge_surface_point.p[2] = pos[2] / 1000d;
				probeHeader.wedge_surface_normal.p[0] = 0.0;
				probeHeader.wedge_surface_normal.p[1] = 0.0;
				probeHeader.wedge_surface_normal.p[2] = -1.0;
				probeHeader.contents = 12;
			}
			else
			{
				probe.wedge_manufacturer = "Unknown";
				probe.wedge_serial_number = "Unknown";
				probe.wedge_tag = "No";
				
				/* Pas de sabot contact: on utilise le boitier d'immersion */
				if(trad.getBoitierImmersion() != null)
				{
					probeHeader.wedge_surface_point.p[0] = 0.0;
					probeHeader.wedge_surface_point.p[1] = trad.getBoitierImmersion().getFormeCylindrique().getHauteur() / 1000d;
					probeHeader.wedge_surface_point.p[2] = 0.0;
					probeHeader.wedge_surface_normal.p[0] = 0.0;
					probeHeader.wedge_surface_normal.p[1] = 0.0;
					probeHeader.wedge_surface_normal.p[2] = -1.0;
					probeHeader.contents = 12;
				}
			}
			// The lengths are taken after the "Unknown" defaults are applied, so they match the
			// strings actually written.
			probeHeader.probe_manufacturer_length = probe.probe_manufacturer.length();
			probeHeader.probe_serial_number_length = probe.probe_serial_number.length();
			probeHeader.probe_tag_length = probe.probe_tag.length();
			probeHeader.wedge_manufacturer_length = probe.wedge_manufacturer.length();
			probeHeader.wedge_serial_number_length = probe.wedge_serial_number.length();
			probeHeader.wedge_tag_length = probe.wedge_tag.length();
			
			/* Pas de donnée custom */
			probeHeader.number_of_custom_field = 0;

			/* Infos signal */
			probeHeader.bandwidth = trad.getSignal().getSignalQuelconque().getLargeurBande();
			// The centre frequency is multiplied by 1e6, so 5 becomes 5,000,000.
			probeHeader.centre_frequency = trad.getSignal().getSignalQuelconque().getFCentrale() * 1000000f;

			/* Positionnement des éléments : 1 = découpage linéaire, 2 = découpage matriciel */
			int nbElem = 0;
			// Any other cut type leaves the element tables unset, and nbElem stays 0 until it is
			// reassigned below.
			if(typeDecoupage == 1)
			{
				nbElem = this.setTraducteurLineaire(probe, trad, orientation, tabRaf, numSalvoAbsolut);
			}
			if(typeDecoupage == 2)
			{
				nbElem = this.setTraducteurMatriciel(probe, trad, orientation, tabRaf, numSalvoAbsolut);
			}
			
			/* Sauvegarde du probe */
			probeHeader.write();
			probe.write();
			
	
			/* PARAMETRES DE TIR */
			
			MFMC_SequenceHeader sequenceHeader = sequence.header;
			ParametresGenerauxEx paramGen = (ParametresGenerauxEx) tabRaf[numSalvoAbsolut].getParametresGeneraux();
			Porte[] tabPorte = paramGen.getDefPortes().getPortes();
			
			/* Nombre de points pris sur la dernière porte avec voies élémentaires */
			for(Porte porte : tabPorte)
			{
				if(porte.getSaveVoiesElem())
				{
					/* Porte trouvée. Calcul du nombre de points */
					double largeur = porte.getLargeurs(0);
					// The loop does not stop at the first match, so the last gate with elementary
					// channels sets the point count. If no gate has the flag, number_of_time_step
					// keeps its initial value.
					sequenceHeader.number_of_time_step = (int)paramGen.convertMsToPoint0(largeur);
				}
			}
			
			/* Détermination du nombre de voies de réception */
			nbElem = tabRaf[numSalvoAbsolut].getSequences(0).getTirs(0).getReception().getNbVoiesReception();
			
			/* Champs de la structure */
			sequenceHeader.format = 3;
			/* Une sonde par séquence */
			sequenceHeader.number_of_probe = 1;
			/* Pas d'échantillonnage en s, retard de numérisation converti de us en s */
			sequenceHeader.time_step = 1d / paramGen.getFrequenceNumReelle();
			// The digitising delay is in microseconds. Example: 10 us gives 1e-5 s.
			sequenceHeader.start_time = paramGen.getRetardNumerisation() * 1e-6d;
			/* Nombre de tirs x nombre réception */
			sequenceHeader.number_of_ascan_per_frame = tabRaf[numSalvoAbsolut].getNbTirsTotal() * nbElem;
			/* Nombre de frames du fichier */
			sequenceHeader.number_of_frame = nbFrame;
			
			/* Vitesses de propagation dans la pièce */
			double vitesseL = 0d;
			double vitesseT = 0d;
			
			// Any missing link in the material chain ends up in the catch, and both velocities
			// stay at 0.
			try
			{
				vitesseL = VueDynamique.getModelUs().getChampsonsEx().getPiece().getVolumes(0).getMaterial().getSimpleMaterial()
								.getSimpleParamED().getSimpleIsotropicED().getLWaveVelocity_ms();
				vitesseT = VueDynamique.getModelUs().getChampsonsEx().getPiece().getVolumes(0).getMaterial().getSimpleMaterial()
								.getSimpleParamED().getSimpleIsotropicED().getTWaveVelocity_ms();
			}
			catch(NullPointerException e)
			{
				// Rien à faire. On laisse les vitesses à 0d.
			}

			sequenceHeader.specimen_velocity = new double[2];
			// The order is transverse first, then longitudinal.
			sequenceHeader.specimen_velocity[0] = vitesseT;
			sequenceHeader.specimen_velocity[1] = vitesseL;

			/* Initialisation du tableau de vitesse du sabot */
			sequenceHeader.wedge_velocity = new double[2];
			
			/* Pas de filtre */
			sequenceHeader.filter_type = 0;
			sequenceHeader.number_of_filter_frequencies = 0;
			
			sequenceHeader.receiver_amplifier_gain = 0;

			
			/* Ecriture du header */
			sequence.header = sequenceHeader;
			
			
			/* PARAMETRES CONTROLES */
			
			/* Index de la sonde utilisée, écrit directement dans la mémoire */
			Memory probeIndex = new Memory(4);
			// The probe index is the export index, which is the probe's position in tabProbe. Each
			// sequence uses the probe filled for the same salvo.
			probeIndex.setInt(0, numSalvoExport);
			/* Stockage de l'emplacement mémoire */
			sequence.probe = probeIndex;
			
			/* PARAMETRES LOI EMISSION/RECEPTION */
			
			/* Nb tirs + nb voies rx */
			int nbEmission = tabRaf[numSalvoAbsolut].getNbTirsTotal();
			int nbReception = nbElem;
			/* Emission sur une seule voie: pas de lois de réception */
			if(tabRaf[numSalvoAbsolut].getSequences(0).getTirs(0).getEmission().getNbVoiesEmission() == 1)
			{
				// A shot firing on a single channel gets no reception laws. The ascan table still
				// has nbEmission x nbElem entries.
				nbReception = 0;
			}
			sequenceHeader.number_of_law = nbEmission + nbReception;
			
			/* Création des laws */
			MFMC_Law lawOrigine = new MFMC_Law();
			MFMC_Law[] tabLaw  = (MFMC_Law[])lawOrigine.toArray(sequenceHeader.number_of_law);
			// Laws are contiguous: emission laws fill 0..nbEmission-1 and reception laws follow.
			// number_of_law must equal the array length, or the native side reads past it.
			sequence.law = tabLaw[0].getPointer();
			
			/* Ecriture de la partie émission */
			for(int i=0; i<nbEmission; i++)
			{
				Tir tir = getTir(tabRaf[numSalvoAbsolut], i);
				MFMC_Law loi = tabLaw[i];
				MFMC_LawHeader loiHeader = loi.header;
				
				loiHeader.contents = 3;

				/* Rempli le tableau avec les voies/retard */
				int nbElemProbe = tir.getEmission().getNbVoiesEmission();
				loiHeader.number_of_probe_element = nbElemProbe;
				// These are 4 bytes per int and 8 bytes per double, one slot per channel.
				Memory probeIndexArray = new Memory(4*nbElemProbe);
				Memory tabElement = new Memory(4*nbElemProbe);
				Memory tabDelay = new Memory(8*nbElemProbe);
				Memory tabWeighting = new Memory(8*nbElemProbe);

				/* Remplissage des tableaux */
				int[] tabChannel = tir.getEmission().getVoieEmissions();
				double[] tabDelais = tir.getEmission().getRetardEmissions();
				
				for(int numVoie=0; numVoie<nbElemProbe; numVoie++)
				{
					probeIndexArray.setInt(4 * numVoie, 0);
					// Channels are 0-based in the shot and element numbers are 1-based in the
					// file, so channel 0 becomes element 1.
					tabElement.setInt(4 * numVoie, tabChannel[numVoie] + 1);
					/* Prend le retard en us et le convertit en s */
					tabDelay.setDouble(8 * numVoie, tabDelais[numVoie] * 1e-6);
					tabWeighting.setDouble(8 * numVoie, 1d);
				}
				loi.probe = probeIndexArray;
				loi.element = tabElement;
				loi.delay = tabDelay;
				loi.weighting = tabWeighting;
				loi.element = tabElement;
				loi.delay = tabDelay;
				loi.weighting = tabWeighting;
				loiHeader.write();
				loi.write();
			} // for nb emission, création loi émission
			
			/* Ecriture de la partie reception */
			for(int i=0; i<nbReception; i++)
			{
				MFMC_Law loi = tabLaw[nbEmission + i];
				MFMC_LawHeader loiHeader = loi.header;
				
				loiHeader.contents = 3;
				
				/* Rempli le tableau avec les voies/retard */
				int nbElemProbe = 1;
				loiHeader.number_of_probe_element = 1;
				Memory probeIndexArray = new Memory(4*nbElemProbe);
				Memory tabElement = new Memory(4*nbElemProbe);
				Memory tabDelay = new Memory(8*nbElemProbe);
				Memory tabWeighting = new Memory(8*nbElemProbe);
				
				for(int numVoie=0; numVoie<nbElemProbe; numVoie++)
				{
					probeIndexArray.setInt(4 * numVoie, 0);
					// Reception law i listens on element i+1 alone, with zero delay and unit
					// weight.
					tabElement.setInt(4 * numVoie, i+1);
					tabDelay.setDouble(8 * numVoie, 0.0d);
					tabWeighting.setDouble(8 * numVoie, 1d);
				}
				loi.probe = probeIndexArray;
				loi.element = tabElement;
				loi.delay = tabDelay;
				loi.weighting = tabWeighting;
				loiHeader.write();
				loi.write();
			} //  for nb reception, création loi réception
			
			/* PARAMETRES ASCANS */

			/* Pour chaque ascan de la frame :
			 * remplissage de transmitLaw par numéro de loi d'émission,
			 * remplissage de receiveLaw par numéro de loi de réception
			*/

			Memory transmitLaw = new Memory(4*sequenceHeader.number_of_ascan_per_frame);
			Memory receiveLaw = new Memory(4*sequenceHeader.number_of_ascan_per_frame);
			sequence.transmit_law = transmitLaw;
			sequence.receive_law = receiveLaw;


			int idxAscan = 0;
			// Receive law indices point past the emission laws. Example: 2 shots and 4 channels
			// give 8 ascans, transmit 0,0,0,0,1,1,1,1 and receive 2,3,4,5,2,3,4,5.
			int offsetReception = nbEmission;

			/* Cas particulier si réception nulle */
			if(nbReception == 0)
			{
				// With no reception laws the offset is 0, so receive indices start at law 0.
				offsetReception = 0;
			}

			/* Deux boucles for, une imbriquée dans l'autre pour déterminer les émissions/réceptions correspondant */
			for(int i=0; i<nbEmission; i++)
			{
				for(int j=0; j<nbElem; j++)
				{
					transmitLaw.setInt(4*idxAscan, i);
					receiveLaw.setInt(4*idxAscan, offsetReception + j);
					idxAscan++;
				}
			}
			
			/* Ecriture */
			sequenceHeader.write();
			sequence.write();
			
			numSalvoExport++;
		}
		/* Ouverture du fichier après écriture des structures du setup */
		fileId = dll.MFMC_Open(this.fileOutput.getPath(), (byte)'w', 3, ApplicationServeur.getAppliTmpDir()+"/logmfmfc.txt");
		/* Sauvegarde du setup */
		dll.MFMC_SaveSetup(fileId, setup);
	}


	/**
	 * Sauvegarde une trame
	 * 
	 * @param tabRaf
	 *            Le tableau de Raf
	 * @param salvosExported 
	 * 			  Le tableau indiquant la présence de salvo dans le fichier ou pas             
	 * @param datas
	 *            les datas
	 * @param numFrame
	 *            le numéro de frame
	 */
	private void appendFrame(Rafale[] tabRaf, boolean[] salvosExported, DataTrigger datas, int numFrame)
	{
		/*donnees*/
		int numSalvoExport, numSalvoFichier;

		/* Boucle sur les rafales définies dans le fichier */
		numSalvoExport = 0;
		DataTrigger.DataShot[] datasShot = datas.getDataShotOrderer();
		// This index is not reset between salvos, so each exported salvo takes the shots following
		// those used by the previous one, in getDataShotOrderer order.
		int indexShotInDataRead = 0;
		for(numSalvoFichier = 0; numSalvoFichier < tabRaf.length; numSalvoFichier++)
		{
			/* Je n'utilise ce salvo que s'il est exporté */
			if(!salvosExported[numSalvoFichier])
			{
				continue;
			}
		
			/* Chargement dans les tableaux de structure d'origine */
			int indexShot = 0;
			MFMC_Frame frame = new MFMC_Frame();
			/* Une seule position de sonde */
		
			/* Calcul du nombre d'ascan pour allocation mémoire (données) */
			frame.header.number_of_probe = 1;
			/* Précise le vrai nombre d'ascans dans la trame */
			frame.header.number_of_ascan = this.tabSequence[numSalvoExport].header.number_of_ascan_per_frame;
			int nbAscan = frame.header.number_of_ascan;

			/* Allocation des positions de sondes */
			MFMC_Vect3D probePos = new MFMC_Vect3D();
			MFMC_Vect3D[] tabProbePos = (MFMC_Vect3D[])probePos.toArray(1);
			
			MFMC_Vect3D probeXDir = new MFMC_Vect3D();
			MFMC_Vect3D[] tabProbeXDir = (MFMC_Vect3D[])probeXDir.toArray(1);
			
			MFMC_Vect3D probeYDir = new MFMC_Vect3D();
			MFMC_Vect3D[] tabProbeYDir = (MFMC_Vect3D[])probeYDir.toArray(1);
			
			/* A chaque ascan le même pointeur sur la position de la sonde, sur le x_dir et le y_dir */
			frame.probe_position = tabProbePos[0].getPointer();
			frame.probe_x_direction = tabProbeXDir[0].getPointer();
			frame.probe_y_direction = tabProbeYDir[0].getPointer();
			/* Allocation des données */			
			Memory probePlacement = new Memory(4*nbAscan);
			/* A tous les ascans la même position */
			frame.probe_placement_index = probePlacement;

		
			/* Orientation du scanning prise sur la première rafale du fichier. On suppose qu'il n'y a qu'une valeur */
			Controle controle = Controle.getControle(tabRaf[0]);
			int orientation = controle.getScanningOrientation();

			int rotation = (int)tabRaf[numSalvoFichier].getRepereSonde().getRotation();
			/* z toujours à 0 */
			probeXDir.p[2] = 0d;
			probeYDir.p[2] = 0d;
			/* Index des axes primaire et secondaire dans la position de la sonde (-1 : non renseigné) */
			int indexPrimary = 0;
			int indexSecondary = -1;
			// A primary trajectory of 0 means no primary axis, and that position coordinate stays
			// 0.
			if(M2k.getIhmStatic().getM2kData().getAcquisition().getScenario().getTrajPrimaire() == 0)
			{
				indexPrimary = -1;
			}
				
			if(M2k.getIhmStatic().getM2kData().getAcquisition().getScenario().getHasTrajSecondaire())
			{
				indexSecondary = 1;
			}
			
			// With orientation 2 the primary and secondary axes trade places. Only rotations 0,
			// 90, 180 and 270 set a direction; any other angle leaves x and y at 0.
			if(orientation == 2)
			{
				/* Axes primaire et secondaire inversés */
				if(indexPrimary==0)
				{
					indexPrimary = 1;
				}
				
				if(M2k.getIhmStatic().getM2kData().getAcquisition().getScenario().getHasTrajSecondaire())
				{
					indexSecondary = 0;
				}
				
				if(rotation == 0)
				{
					probeXDir.p[0] = 0.0;
					probeXDir.p[1] = 1.0;
					probeYDir.p[0] = -1.0;
					probeYDir.p[1] = 0.0;
				}
				if(rotation == 180)
				{
					probeXDir.p[0] = 0.0;
					probeXDir.p[1] = -1.0;
					probeYDir.p[0] = 1.0;
					probeYDir.p[1] = 0.0;
				}
				if(rotation == 90)
				{
					probeXDir.p[0] = 1.0;
					probeXDir.p[1] = 0.0;
					probeYDir.p[0] = 0.0;
					probeYDir.p[1] = 1.0;
				}
				if(rotation == 270)
				{					
					probeXDir.p[0] = -1.0;
					probeXDir.p[1] = 0.0;
					probeYDir.p[0] = 0.0;
					probeYDir.p[1] = -1.0;
				}
			}
			else
			{
				if(rotation == 0)
				{
					probeXDir.p[0] = 1.0;
					probeXDir.p[1] = 0.0;
					probeYDir.p[0] = 0.0;
					probeYDir.p[1] = 1.0;
				}
				if(rotation == 180)
				{
					probeXDir.p[0] = -1.0;
					probeXDir.p[1] = 0.0;
					probeYDir.p[0] = 0.0;
					probeYDir.p[1] = -1.0;
				}
				if(rotation == 90)
				{
					probeXDir.p[0] = 0.0;
					probeXDir.p[1] = -1.0;
					probeYDir.p[0] = 1.0;
					probeYDir.p[1] = 0.0;
				}
				if(rotation == 270)
				{
					probeXDir.p[0] = 0.0;
					probeXDir.p[1] = 1.0;
					probeYDir.p[0] = -1.0;
					probeYDir.p[1] = 0.0;
				}
			}
			long timeES = System.currentTimeMillis();
			
			/* Création du tableau de données.
			 * Même si je lis des shorts, je dois travailler en int car le C ne connaît pas le type short. */
			MFMC_Data data = new MFMC_Data();
			MFMC_Data[] tabData = (MFMC_Data[])data.toArray(nbAscan);
	
			int nbPoint = this.tabSequence[numSalvoExport].header.number_of_time_step;
			
			int numAcanInframe = 0;
			// The shots must supply at least nbAscan channels in total, or datasShot is indexed
			// past its end.
			while(numAcanInframe < nbAscan )
			{
				/* Ecriture des indexs dans les tableaux */
				if(indexShot == 0)
				{
					/* Mise à jour position de la sonde */
					if(indexPrimary>=0)
					{
						tabProbePos[indexShot].p[indexPrimary] = datasShot[indexShot].primaryPos / 1000d;
					}
					if(indexSecondary>=0)
					{
						tabProbePos[indexShot].p[indexSecondary] = datasShot[indexShot].secondaryPos / 1000d;
					}
					
					/* Ecriture des directions de la sonde */
					for(int i=0; i<3; i++)
					{
						tabProbeXDir[indexShot].p[i] = probeXDir.p[i];
						tabProbeYDir[indexShot].p[i] = probeYDir.p[i];
					}
					
					/* Ecriture de la position et de la rotation */
					tabProbePos[indexShot].write();
					tabProbeXDir[indexShot].write();
					tabProbeYDir[indexShot].write();
				}

				int numVoieElem = 0;
				for(DataTrigger.DataElement dataElem : datasShot[indexShotInDataRead].listData)
				{
					short[] ascanRead = dataElem.getValueShortArray();
					
					/* Les ascan stockées dans dataElem sont concaténées, calcul du nb de voies */
					int nbVoiesElem = ascanRead.length / nbPoint;
					
					/* Ecriture des données dans le tableau de MFMC_Data*/
					for(int numVoie = 0; numVoie < nbVoiesElem; numVoie++)
					{
						/* Ecriture dans la mémoire */
						Memory ascan = new Memory(nbPoint * 4);

						/* Pointe sur la structure de l'ascan courant */
						data = tabData[numAcanInframe];
						/* Ecriture de la position/placement */
						probePlacement.setInt(4*numAcanInframe, numFrame + 1);
						data.header.number_of_data_int = nbPoint;
						

						/* Déballage des tableaux de short, passage en int */
						for(int numPoint= 0; numPoint < nbPoint; numPoint ++)
						{
							/* Indice lu = numéro de la voie * nombre de points + numéro du point */
							ascan.setInt(4*numPoint, ascanRead[numVoie * nbPoint + numPoint]);
						}
						
						/* Stockage de l'emplacement mémoire dans la structure */
						data.data_int = ascan;
						
						/* Ecriture de la structure */
						data.write();
						
						numAcanInframe ++;
						numVoieElem ++;
					}
					
					/* Sortie du for si le nombre d'ascans de la trame est atteint */
					if(numAcanInframe == nbAscan)
					{
						break;
					}
				} // for dataElement
				
				indexShotInDataRead++;
				indexShot ++;
			} // ecriture tableau de structure données
			long stpES = System.currentTimeMillis();
			
			/* Définit l'emplacement du premier ascan */
			frame.ascan = tabData[0].getPointer();
	
			/* Ecriture de la frame */
			frame.write();

			/* Ajout de la trame pour le salvo exporté courant */
			dll.MFMC_AppendFrame(fileId, numSalvoExport, frame);

			/* Numéro du salvo à exporter suivant! */
			numSalvoExport++;
		} // boucle for sur les rafales du fichier
	}


	/**
	 * 
	 * Implémentation du consommateur de données de l'acquisition pour l'export MFMC
	 * 
	 * 
	 */
	private class FrameWriter implements AcquireFileReader.DataConsumer
	{
		/** Nombre de triggers du fichier à lire */
		int nbTrigger = 0;
		/** Les rafales définies dans l'IHM */
		private final Rafale[] tabRaf;
		/** Les salvo exportés dans le fichier */
		private final boolean[] salvosExported;
		/** Nombre de triggers déjà lus */
		private int numTriggerCour;
		/** Coefficient à multiplier pour passer du nombre de triggers à la valeur de la barre de progression */
		private double coeff;
		/** Setup créé et fichier de sortie ouvert */
		private boolean setupOk;
		
		/**
		 * Constructeur
		 * 
		 * @param tabRaf
		 *            les salvos
		 * @param salvosExported
		 * 			  les salvo à exporter
		 */
		public FrameWriter(Rafale[] tabRaf, boolean salvosExported[])
		{
			this.tabRaf = tabRaf;
			this.salvosExported = salvosExported;
		}		

		@Override
		public void setNbTrigger(int nbTrigger)
		{
			this.nbTrigger = nbTrigger;
			// Example: 99 triggers give coeff 10. The setup shows 10, and after k triggers
			// 10*(k+1), reaching 1000 on the last one.
			this.coeff = 1000d / (nbTrigger + 1);
			
            try
			{
				/* Création du setup et ouverture du fichier de sortie */
				createSetup(this.tabRaf, this.salvosExported, nbTrigger);
				this.setupOk = true;
				progress.setProgress((int) coeff);
			}
			catch (ConversionException ce)
			{
				// Errors are only printed; without a setup no frame is appended.
				ce.printStackTrace();
			}
			catch (Exception exc)
			{
				exc.printStackTrace();
			}
		}

		@Override
		public void triggerRead(DataTrigger datas)
		{
			if(this.setupOk)
			{
				appendFrame(tabRaf, salvosExported, datas, this.numTriggerCour);
			}
			this.numTriggerCour++;
			
			//Force le GC régulièrement pour libérer la mémoire native allouée
			if(this.numTriggerCour % 100 == 0)
			{
				// Native Memory is freed only when its Java object is collected, so periodic
				// collection bounds native growth.
				System.gc();
			}
			
			progress.setProgress((int) (coeff * (this.numTriggerCour + 1)));
			// The dialog closes once the announced number of triggers has been read.
			if(this.numTriggerCour == this.nbTrigger)
			{
				progress.close();
			}
		}

	}

	/**
	 * 
	 * Permet de remplir le tableau de probe sur le salvo demandé avec les informations concernant le traducteur linéaire
	 * 
	 * @param probe
	 *            la sonde contenants les eléments à remplir du tableau
	 * @param trad
	 *            le traducteur sur la rafale en cours
	 * @param scanOrientation
	 *            l'orientation du scanning
	 * @param tabRaf
	 *            le tableau contenant la définition de tout les salvos
	 * @param indexSalvo
	 *            le numéro du salvo en cour de traitement
	 * @return le nombre d'éléments actifs
	 */
	private int setTraducteurLineaire(MFMC_Probe probe, Traducteur trad, int scanOrientation,
								Rafale[] tabRaf, int indexSalvo)
	{
		/* Initialisation des paramêtres */
		DecoupageLineaire decLineaire = trad.getDecoupagePastille().getDecoupageMulti().getDecoupageLineaire();
		/* Nombre d'éléments actifs */
		int nbElem = decLineaire.getNbElements();

		/* Nombre d'éléments de la sonde */
		probe.header.number_of_element = nbElem;

		Memory deadElement = new Memory(nbElem * 4);

		/* Surfaces élémentaires */
		Memory elementShape = new Memory(4*nbElem);

		/* Initialisation des champs par défauts */
		for(int i=0; i<nbElem; i++)
		{
			deadElement.setInt(4*i, 0);
			elementShape.setInt(4*i, 1); // 1 = rectangle
		}
		
		probe.dead_element = deadElement;

		/* Position et normale par élément */
		MFMC_Vect3D pos = new MFMC_Vect3D();
		MFMC_Vect3D[] tabPos = (MFMC_Vect3D[])pos.toArray(nbElem);
		probe.element_position = tabPos[0].getPointer();

		MFMC_Vect3D minor = new MFMC_Vect3D();
		MFMC_Vect3D[] tabMinor = (MFMC_Vect3D[])minor.toArray(nbElem);
		probe.element_minor = tabMinor[0].getPointer();

		MFMC_Vect3D major = new MFMC_Vect3D();
		MFMC_Vect3D[] tabMajor = (MFMC_Vect3D[])major.toArray(nbElem);
		probe.element_major = tabMajor[0].getPointer();
		
		probe.element_shape = elementShape;

		int rotation = (int)tabRaf[indexSalvo].getRepereSonde().getRotation();

		/* Parametres calculés pour la boucle d'écriture */
		/* Calcul du vecteur direction par axe -- 1 ou -1 */
		double deltaX = 0, deltaY = 0;

		/* Direction des éléments selon l'orientation du scanning et la rotation de la sonde */
		boolean majorOnX = true;
		// With orientation 2 at rotation 0 the elements step along Y. When deltaX stays 0 every
		// element gets x = 0, and the other way round.
		if(scanOrientation == 2)
		{
			if(rotation == 0)
			{
				deltaY = 1;
				majorOnX = true;
			}
			if(rotation == 180)
			{
				deltaY = -1;
				majorOnX = true;
			}
			if(rotation == 90)
			{
				deltaX = 1;
				majorOnX = false;
			}
			if(rotation == 270)
			{
				deltaX = -1;
				majorOnX = false;
			}
		}
		else
		{
			if(rotation == 0)
			{
				deltaX = 1;
				majorOnX = false;
			}
			if(rotation == 180)
			{
				deltaX = -1;
				majorOnX = false;
			}
			if(rotation == 90)
			{
				deltaY = -1;
				majorOnX = true;
			}
			if(rotation == 270)
			{
				deltaY = 1;
				majorOnX = true;
			}
		}

		double majorElemSize = decLineaire.getWidthOrtho();
		double minorElemSize = decLineaire.getWidthIncid();

		/* Pas entre éléments dans le sens incident */
		double minorSize = (decLineaire.getWidthIncid() + decLineaire.getSpaceInterIncid());

		/* Décalage entre le centre de la sonde et le centre de coordonnées */
		double[] posCenter = new double[]{0.0d, 0.0d, 0.0d};

		/* Ajout des éléments */
		for(int i=0; i<nbElem; i++)
		{
			if(majorOnX)
			{
				/* Valeurs en mm */
				tabPos[i].p[0] = ((-nbElem/2) + i)*deltaX*majorElemSize + (deltaX*majorElemSize)/2 + posCenter[0];
				// Positions are centred on the probe. Example: 4 elements with a 1 mm pitch give
				// -1.5, -0.5, 0.5, 1.5 mm.
				tabPos[i].p[1] = ((-nbElem/2) + i)*deltaY*minorSize + (deltaY*minorSize)/2 + posCenter[1];
				/* Vecteurs majeur et mineur : demi-dimensions de l'élément */
				tabMajor[i].p[0] = majorElemSize/2d; tabMajor[i].p[1] = 0d; tabMajor[i].p[2] = 0d;
				tabMinor[i].p[0] = 0d; tabMinor[i].p[1] = minorElemSize/2d; tabMinor[i].p[2] = 0d;
			}
			else
			{				
				tabPos[i].p[0] = ((-nbElem/2) + i)*deltaX*minorSize + (deltaX*minorSize)/2 + posCenter[0];
				tabPos[i].p[1] = ((-nbElem/2) + i)*deltaY*majorElemSize + (deltaY*majorElemSize)/2 + posCenter[1];
				/* Vecteurs majeur et mineur : demi-dimensions de l'élément */
				tabMajor[i].p[0] = 0d; tabMajor[i].p[1] = majorElemSize/2d; tabMajor[i].p[2] = 0d; 
				tabMinor[i].p[0] = minorElemSize/2d; tabMinor[i].p[1] = 0d; tabMinor[i].p[2] = 0d;
			}
			
			/* Conversion en m */
			tabPos[i].p[0] /= 1000d;
			tabPos[i].p[1] /= 1000d;
			
			tabMajor[i].p[0] /= 1000d;
			tabMajor[i].p[1] /= 1000d;
			tabMajor[i].p[2] /= 1000d;

			tabMinor[i].p[0] /= 1000d;
			tabMinor[i].p[1] /= 1000d;
			tabMinor[i].p[2] /= 1000d;

			tabMinor[i].write();
			tabMajor[i].write();
			tabPos[i].write();
		}
		
		return nbElem;
	}
	
	/**
	 * 
	 * Permet de remplir le tableau de probe sur le salvo demandé avec les informations concernant le traducteur matriciel.
	 * 
	 * @param probe
	 *            la sonde contenants les eléments à remplir du tableau
	 * @param trad
	 *            le traducteur sur la rafale en cours
	 * @param scanOrientation
	 *            l'orientation du scanning
	 * @param tabRaf
	 *            le tableau contenant la définition de tout les salvos
	 * @param indexSalvo
	 *            le numéro du salvo en cour de traitement
	 * @return le nombre d'éléments actifs
	 */
	private int setTraducteurMatriciel(MFMC_Probe probe, Traducteur trad, int scanOrientation, Rafale[] tabRaf, int indexSalvo)
	{
		/* Initialisation des paramêtres */
		DecoupageMatriciel decMatriciel = trad.getDecoupagePastille().getDecoupageMulti().getDecoupageMatriciel();
		/* Nombre d'éléments actifs */
		int nbElem = decMatriciel.getNbElements();

		/* Nombre d'éléments de la sonde */
		probe.header.number_of_element = nbElem;

		Memory deadElement = new Memory(nbElem * 4);

		/* Surfaces élémentaires */
		Memory elementShape = new Memory(4*nbElem);

		/* Initialisation des champs par défauts */
		for(int i=0; i<nbElem; i++)
		{
			deadElement.setInt(4*i, 0);
			elementShape.setInt(4*i, 1); // 1 = rectangle
		}
		
		probe.dead_element = deadElement;

		/* Position et normale par élément */
		MFMC_Vect3D pos = new MFMC_Vect3D();
		MFMC_Vect3D[] tabPos = (MFMC_Vect3D[])pos.toArray(nbElem);
		probe.element_position = tabPos[0].getPointer();

		MFMC_Vect3D minor = new MFMC_Vect3D();
		MFMC_Vect3D[] tabMinor = (MFMC_Vect3D[])minor.toArray(nbElem);
		probe.element_minor = tabMinor[0].getPointer();

		MFMC_Vect3D major = new MFMC_Vect3D();
		MFMC_Vect3D[] tabMajor = (MFMC_Vect3D[])major.toArray(nbElem);
		probe.element_major = tabMajor[0].getPointer();
		probe.element_shape = elementShape ;

		int rotation = (int)tabRaf[indexSalvo].getRepereSonde().getRotation();

		/* Parametres calculés pour la boucle d'écriture */

		/* Calcul du vecteur direction par axe -- 1 ou -1 */
		double deltaX = 0, deltaY = 0;

		/* Direction des éléments selon l'orientation du scanning et la rotation de la sonde */
		boolean majorOnX = true;
		if(scanOrientation == 2)
		{
			if(rotation == 0)
			{
				deltaY = 1;
				majorOnX = true;
			}
			if(rotation == 180)
			{
				deltaY = -1;
				majorOnX = true;
			}
			if(rotation == 90)
			{
				deltaX = 1;
				majorOnX = false;
			}
			if(rotation == 270)
			{
				deltaX = -1;
				majorOnX = false;
			}
		}
		else
		{
			if(rotation == 0)
			{
				deltaX = 1;
				majorOnX = false;
			}
			if(rotation == 180)
			{
				deltaX = -1;
				majorOnX = false;
			}
			if(rotation == 90)
			{
				deltaY = -1;
				majorOnX = true;
			}
			if(rotation == 270)
			{
				deltaY = 1;
				majorOnX = true;
			}
		}

		/* Dimensions des éléments et pas entre éléments dans chaque sens */
		double majorElemSize = decMatriciel.getWidthOrtho();
		double majorSize = (decMatriciel.getWidthOrtho() + decMatriciel.getSpaceInterOrtho());
		double minorElemSize = decMatriciel.getWidthIncid();
		double minorSize = (decMatriciel.getWidthIncid() + decMatriciel.getSpaceInterIncid());

		/* Décalage entre le centre de la sonde et le centre de coordonnées */
		double[] posCenter = new double[]{0d, 0d, 0d};

		/* Ajout des éléments, ligne par ligne puis colonne par colonne */
		/* Nombre de lignes / colonnes du matriciel */
		int nbLignes = decMatriciel.getNbLignes();
		int nbColonnes = decMatriciel.getNbColonnes();
		// Elements are stored row by row, so element index = row x nbColonnes + column. nbElem
		// must equal nbLignes x nbColonnes, or tabPos overflows or keeps zero entries.
		int numElem = 0;

		/* Remplissage du tableau élément par élément */
		for(int numLigne = 0; numLigne < nbLignes; numLigne++)
		{
			for(int numColonne = 0; numColonne < nbColonnes; numColonne++)
			{
				if(majorOnX)
				{
					/* Valeurs en mm */
					double x = (-nbLignes/2 + numLigne) * deltaX * majorSize;
					double y = (-nbColonnes/2 + numColonne) * deltaY * minorSize;
					tabPos[numElem].p[0] = x + posCenter[0];
					tabPos[numElem].p[1] = y + posCenter[1];
					/* Vecteurs majeur et mineur : demi-dimensions de l'élément */
					tabMajor[numElem].p[0] = majorElemSize/2d; tabMajor[numElem].p[1] = 0.0d; tabMajor[numElem].p[2] = 0.0d;
					tabMinor[numElem].p[0] = 0.0d; tabMinor[numElem].p[1] = minorElemSize/2d; tabMinor[numElem].p[2] = 0.0d;
				}
				else
				{				
					tabPos[numElem].p[0] = (-nbColonnes/2 + numColonne) * deltaX * minorSize + posCenter[0];
					tabPos[numElem].p[1] = (-nbLignes/2 + numLigne) * deltaY * majorSize + posCenter[1];
					/* Vecteurs majeur et mineur : demi-dimensions de l'élément */
					tabMajor[numElem].p[0] = 0.0d; tabMajor[numElem].p[1] = majorElemSize/2d; tabMajor[numElem].p[2] = 0.0d; 
					tabMinor[numElem].p[0] = minorElemSize/2d; tabMinor[numElem].p[1] = 0.0d; tabMinor[numElem].p[2] = 0.0d;
				}
				
				/* Conversion en m */
				tabPos[numElem].p[0] /= 1000d;
				tabPos[numElem].p[1] /= 1000d;
				
				tabMajor[numElem].p[0] /= 1000d;
				tabMajor[numElem].p[1] /= 1000d;
				tabMajor[numElem].p[2] /= 1000d;

				tabMinor[numElem].p[0] /= 1000d;
				tabMinor[numElem].p[1] /= 1000d;
				tabMinor[numElem].p[2] /= 1000d;

				tabMinor[numElem].write();
				tabMajor[numElem].write();
				tabPos[numElem].write();
				numElem++;
			}
		}
		
		return nbElem;
	}
	
	/**
	 * Permet d'obtenir le tir à l'indice spécifié.
	 * 
	 * @param rafale
	 * 			  la rafale
	 * @param numSequenceOrTir
	 *            soit sequence soit le tir
	 * @return le tir souhaité
	 */
	private Tir getTir(Rafale rafale, int numSequenceOrTir)
	{
		Tir tir;
		
		// With several sequences the index selects a sequence and its first shot. Otherwise it
		// selects a shot in the single sequence.
		if(rafale.getSequencesLength() > 1)
		{
			tir = rafale.getSequences(numSequenceOrTir).getTirs(0);
		}
		else
		{
			tir = rafale.getSequences(0).getTirs(numSequenceOrTir);
		}
		
		return tir;
	}
}
