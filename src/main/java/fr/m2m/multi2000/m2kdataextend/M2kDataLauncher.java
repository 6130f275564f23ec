/*
 * Loads a Multi2000 data configuration from a directory holding M2kConfig.xml, checks it against
 * the software version and the connected hardware, and records the first failure as a message, a
 * file path and an exception. createFromXmlFile stops any running data download, resets the error
 * record and calls createFromXmlFileInternal. That method checks the file version through
 * validOpenInternal, parses through the root loader, checks mixed mode and channel counts for each
 * shot, and then checks the acquisition files. Each failure goes through setErrorMessage, which
 * also clears m2kdata. Once a read has produced data, a further read on the same launcher throws.
 */
package fr.m2m.multi2000.m2kdataextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.java.io.MFile;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl42;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.application.M2k;
import fr.callarex.application.M2kTools;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihmextend.M2kIhmEx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;

public class M2kDataLauncher {

	public static final DresourceBundle res = DresourceBundle.getBundle(M2kDataLauncher.class);
	
	protected final MonitorDebug debug = MonitorDebug.getDefault();

	protected final M2k m2k;
	
	protected M2kDataEx m2kdata;

	protected String errorMessage;

	protected String errorOnFile;
	
	protected Exception exception;
	
	/**
	 * When true, finishActionInternal shows the error dialog after a read that produced no data;
	 * the one-argument constructor sets it to false.
	 */
	protected final Boolean showMessageAuto;

	public M2kDataLauncher(M2k m2k) {
		this.m2k = m2k;
		showMessageAuto = false;
	}

	public M2kDataLauncher(M2k m2k, boolean showMessageAuto) {
		this.m2k = m2k;
		this.showMessageAuto = showMessageAuto;
	}
	
	protected void resetErrorMessage(){
		errorMessage = null;
		errorOnFile = null;
		exception = null;
	}

	/**
	 * Clearing m2kdata here means a check that fails after a successful parse still leaves
	 * getM2kdata() returning null.
	 */
	protected void setErrorMessage(String errorMessage, String file, Exception e){
		m2kdata = null;
		this.errorMessage = 	errorMessage;
		this.errorOnFile = file;
		this.exception = e;
	}
	
	/**
	 * Joins the message, "File: path" and "Excep: exception message", skipping null parts, with
	 * the separator placed only between non-empty parts; for example, message "X" and file "/d"
	 * with ", " give "X, File: /d". It returns "" rather than null when nothing is recorded.
	 */
	protected String getLastErrorMessageFullInternal(String separator ){
		String err = "";
		String t = null;
		if ( (t=getLastErrorMessage()) != null ){
			err += t;
		}
		if ( (t=getLastErrorOnFile()) != null ){
			if ( err.length() > 0 ){
				err += separator;
			}
			err += "File: " + t;
		}
		t=null;
		if ( getLastException()!=null && (t=getLastException().getMessage()) != null ){
			if ( err.length() > 0 ){
				err += separator;
			}
			err +=  "Excep: " + t;
		}
		return err;		
	}
	
	protected void finishActionInternal(){
		if ( m2kdata == null ){
			if ( showMessageAuto ){
				showLastErrorMessage();
			}
		}
	}
	
	/**
	 * Reads the third line of M2kConfig.xml in df, keeps the text between its first '<' and last
	 * '>', splits it on spaces and looks for a versionStr= attribute. It returns false if the file
	 * is missing, if the file version is greater than the application version, or on any read
	 * exception. It returns true if no versionStr attribute is found.
	 */
	protected boolean validOpenInternal( File df ) {
		M2kIhmEx loader = (M2kIhmEx)m2k.getRoot();
		File m2kxml = new MFile( df.getAbsolutePath() + "/M2kConfig.xml");
		if ( !m2kxml.exists() ){
			setErrorMessage( res.getString("FileNotFound"), df.getAbsolutePath(), null );
			return false;
		}

		boolean valided = true;
		FileReader frd = null;
		BufferedReader inp = null;
		int i;
		try {
			frd = new FileReader( m2kxml.getAbsolutePath() );
			inp = new BufferedReader( frd);
	
			// on veut lire la ligne 3 qui vas contenir la version du fichier 
			// une ligne donné des infos sur le jeu de caractere 
			// par exemple <?xml version="1.0" encoding="ISO-8859-1"?>
			String line3 = "";
			// The two lines skipped here are never checked; if the file has fewer than three
			// lines, line3 is null and the indexOf call below throws, which the catch reports as a
			// read error.
			inp.readLine();
			inp.readLine();
			line3 = inp.readLine();
			String line = line3;
			// For example, '<m2k versionStr="4.2" x="1">' becomes 'm2k versionStr="4.2" x="1"'. A
			// line without '>' makes substring(0,-1) throw, which also lands in the catch.
			i = line.indexOf("<");
			line = line.substring(i+1);
			i = line.lastIndexOf(">");
			line = line.substring(0,i);
			
			String[] args ;
			String[] l = line.split(" ");
			args = l;
			
			for (String arg: args) {
				if (arg.indexOf("versionStr=")!=-1) {
					String verFile = "";
					// With the prefix and the quotes removed, the attribute 'versionStr="4.2"'
					// yields "4.2".
					verFile = arg.replace("versionStr=","");
					verFile = verFile.replace("\"","");
					
					// on veut verifier que la version du fichier est inférieur ou égale à la version du jeu de multi2000 
					String verSoft1 =  loader.getAppliVersion();
					loader.getAppliVersionInterne();
					// A positive result means the file is newer than the software and is rejected;
					// equal or older versions pass.
					if ( M2k.compareVersions(verFile, verSoft1) > 0 ){
						valided = false;
						String txt = res.getString("VersionUpper") + ", file version = " + verFile+", software version = " + verSoft1;
						setErrorMessage( txt, df.getAbsolutePath(), null );
					}
					// Only the first argument that contains versionStr= is considered.
					break;
				}
			}
		} catch (Exception e ){
			valided = false;
			setErrorMessage( res.getString("FatalErrorDuringRead"), df.getAbsolutePath(), e );
			debug.exception( e );
		} finally {
			try { if ( inp != null ) inp.close();} catch ( IOException e ){debug.exception(e);}
			try { if ( frd != null ) frd.close();} catch ( IOException e ){debug.exception(e);}
		}
		return valided;		
	}
	
	protected M2kDataEx createFromXmlFileInternal( String cheminDefaultDataInOut, String xmlFileFullPath)  {
		M2kIhmEx      	    loader = (M2kIhmEx) m2k.getRoot();
		// The parent directory of the XML file is used for version validation and for every error
		// report.
		MFile pathParent = new MFile( new MFile(xmlFileFullPath).getParent() );
		if ( !validOpenInternal(pathParent) )
			return null;
		try {
			// This global flag is raised only while the loader parses, and the finally block
			// lowers it even when parsing throws.
			M2k.lectureFichierDataEncours = true;
			m2kdata = (M2kDataEx)loader.createFromXmlFile( cheminDefaultDataInOut, xmlFileFullPath);
		} catch ( Exception e ){
			setErrorMessage( res.getString("FatalErrorDuringRead") , pathParent.getAbsolutePath(), e );
			debug.exception( e );
			return null;
		} finally { 
			M2k.lectureFichierDataEncours = false;
		}

		// When M2k.isRelecture is set, the hardware and acquisition checks are skipped and the
		// parsed data is returned as is.
		if (M2k.isRelecture)
			return m2kdata;
		
		try {
			ReglagesUs[] regs = m2kdata.getConfigurationDeControle().getReglagesUs();
			for (ReglagesUs reg : regs) {
				// Only control zone 0 of each setting's control is checked.
				Rafale[] rafs = reg.getControle().getControleZones(0).getRafales();
				for (Rafale r : rafs) {
					MS8UsMDeviceEx app = M2kTools.getInstance().getAppareil(r.getDeviceName());
					int nbrHardEmissionChannel = M2kTools.getInstance().getHardEmissionChannel(r.getDeviceName());
					int nbrHardMeasurementChannel = M2kTools.getInstance().getHardMeasurementChannel(r.getDeviceName());
					// A mixed-mode converter in the shot parameters needs a device that reports
					// mixed mode.
					if (r.getParametresGeneraux().getModeMixteConverter()!=null && !app.hasModeMixte()){
						setErrorMessage(res.getString("MixedModeNotCompatible"),pathParent.getAbsolutePath(),null);
						return null;
					}

					Sequence[] seqs = r.getSequences();
					for (Sequence seq : seqs) {
						Tir[] tirs = seq.getTirs();
						for (Tir tir : tirs) {
							int[] ve = tir.getEmission().getVoieEmissions();
							for (int v : ve) {
								// Emission channels are zero-based indices and must be below the
								// hardware emission count, while the message shows the value
								// one-based: with 8 channels, v = 8 is reported as "value: 9,
								// maxi: 8".
								if (v < 0 || v >= nbrHardEmissionChannel) {
									String txt = res.getString("ErrorEmissionChannel") + " (value: " + (v + 1) + ", maxi: " + nbrHardEmissionChannel+")";
									setErrorMessage(txt, pathParent.getAbsolutePath(), null);
									return null;
								}
							}
							int[] vr = tir.getReception().getVoieReceptions();
							// For reception, only the number of listed channels is compared, not
							// their values; for example, 9 entries against 8 measurement channels
							// fail.
							if (vr.length > nbrHardMeasurementChannel) {
								String txt = res.getString("ErrorMeasurementChannel") + " (value: " + vr.length+ ", maxi: " + nbrHardMeasurementChannel+")";
								setErrorMessage(txt, pathParent.getAbsolutePath(), null);
								return null;
							}
						}
					}
				}
			}
			// If the acquisition files are absent or incomplete while the data carries an
			// acquisition result, the result is dropped and the in-acquisition flag is cleared, so
			// the configuration loads without it.
			if (!checkAcquisitionFile(pathParent.getPath()) && (m2kdata.getAcquisition().getResultatAcquisition() != null)){
				m2kdata.getAcquisition().setResultatAcquisition(null);
				m2kdata.setInAcquisition(false);
			}
		} catch ( Exception e ){
			setErrorMessage( res.getString("FatalErrorDuringRead"), pathParent.getAbsolutePath(), e );
			debug.exception( e );
			return null;
		}
			
		return m2kdata;
	}
	
	/**
	 * Builds a mask from the acquisition files: 1 for the AD file, 2 for the data file and 4 for
	 * the description file. It returns false when acq_files is absent, and also when the mask is
	 * neither 0 nor 7, after a warning dialog. For example, the AD and description files alone
	 * give 5, which shows the warning and returns false.
	 */
	protected boolean checkAcquisitionFile(String pathFile) throws FileNotFoundException {
		String acquiPath = DFile.addPath(pathFile, "acq_files");
		File acquiDir = new File(acquiPath);
		if (!acquiDir.exists())		
			return false;
		int fileValue=0;
		String adFile = AcqAccessorImpl42.getBinADFileName( acquiPath );
		if (isFileExist(adFile)) fileValue = 1;
		String dataFile = AcqAccessorImpl42.getBinDataFileName( acquiPath );
		if (isFileExist(dataFile)) fileValue += 2;
		String descFile = AcqAccessorImpl42.getBinDescFileName( acquiPath );
		if (isFileExist(descFile)) fileValue += 4;

		// either none or all three acquisition files must be present
		if (fileValue!=0 && fileValue!=7)  { 
			MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("Missing_file"), res.getString("Error"), JOptionPane.WARNING_MESSAGE);
			return false;
		}

		return true;
	}

	private boolean isFileExist(String path){
		File ff = new File (path);
		return ff.exists();
	}
	
	
	//========================================
	// api
	public Exception getLastException(){ return exception; }
	
	public String getLastErrorMessage(){ return errorMessage; }
	
	public String getLastErrorOnFile(){ return errorOnFile; }

	public String getLastErrorMessageFull(){ return getLastErrorMessageFullInternal(", "); }

	public M2kDataEx getM2kdata(){ return m2kdata; }
	
	
	/**
	 * Resetting first makes the recorded error describe this check only.
	 */
	public boolean validOpen( File df, boolean showIfWarning ){
		resetErrorMessage();
		boolean valid = validOpenInternal( df );
		if ( !valid && showIfWarning){
			showLastErrorMessage();
		}
		return valid;
	}

	public M2kDataEx createFromXmlFile( String cheminDefaultDataInOut, String xmlFileFullPath) {
		// A failed read leaves m2kdata null, so the same launcher can retry; only a successful
		// read blocks further reads.
		if ( m2kdata != null ){
			throw new RuntimeException("only read one M2kData file object, create new laucher to read another ...");
		}
		resetErrorMessage();
		// Any running data download is stopped before reading, and a failure to stop it is
		// rethrown unchecked.
		if ( DataDownloadAdapter.getInstance().isStarted() ){
			try {
				DataDownloadAdapter.getInstance().stop();
			} catch ( AppliException ae ){
				throw new RuntimeException( ae );
			}
		}
		m2kdata = createFromXmlFileInternal(cheminDefaultDataInOut, xmlFileFullPath);
		finishActionInternal();
		return m2kdata;
	}

	public M2kDataEx createFromPath( String cheminDefaultDataInOut, String pathM2k) throws AppliException {
		// The config file name is appended directly to the normalized path.
		String file = MFile.pathNormalized(pathM2k)+"M2kConfig.xml";
		return m2kdata = createFromXmlFile(cheminDefaultDataInOut,file);
	}
		
	public void showLastErrorMessage(){
		// Parts are separated by blank lines and shown as wrapped, read-only monospaced text in a
		// 600x60 scroll pane inside a modal error dialog.
		String err = getLastErrorMessageFullInternal("\n\n");
		if ( err != null ){
			JPanel pan = new M2mJPanel( new BorderLayout() );
			JTextArea area = new JTextArea( err );
			area.setLineWrap(true);
			area.setFont( new Font("Courier New", Font.PLAIN, 12));
			area.setBorder( LineBorder.createGrayLineBorder() );
			area.setEditable(false);
			JScrollPane scrollPan = new JScrollPane( area );
			scrollPan.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
			scrollPan.setPreferredSize( new Dimension(600, 60) );
			pan.add( scrollPan  );
			MJOptionPane.showMessageDialog(null, pan, "Message Error", JOptionPane.ERROR_MESSAGE);
		}
	}

}
