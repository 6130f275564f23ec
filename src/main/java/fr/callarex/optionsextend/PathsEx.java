/*
 * Extends the path options with a Swing panel for choosing a workspace directory, stored as a
 * working disk plus a root directory. The Browse button opens a directory chooser and can create a
 * missing folder. It then calls setWorkspaceStr, which splits the path into disk and root and
 * stores both here and in the global options. It also clears the application's remembered
 * directories, creates the dataInOut and tmp subfolders, relabels the panel and writes the option
 * file, after which showWorkspace lists the resulting folders. The isLoaded flag, set by xmlEvent,
 * gates option-file writes and custom-table side effects so that loading options does not trigger
 * them.
 */
package fr.callarex.optionsextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.SystemTest;
import fr.callarex.options.Paths;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

public class PathsEx extends Paths
{
	
	
	// MESSAGES
	private static DresourceBundle res = DresourceBundle.getBundle(PathsEx.class);

	/**
	 * Built lazily by getComponentEditor and then reused.
	 */
	private Component componentEditor ;

	/**
	 * Rebuilt by setWorkspaceStr with three entries (workspace, data in/out folder, tmp folder)
	 * and read by showWorkspace.
	 */
	private String[] workspaceDirNames;
	/**
	 * Stays null until the editor panel is built, so updateEditor checks it and the two buttons
	 * before using them.
	 */
	private PathJLabel workspaceLabel;

	private JButton buttonDiskDetect;
	private JButton buttonDiskTest;
	/**
	 * Stays false until the options-loaded event arrives, so setters called while options are read
	 * back do not rewrite the option file.
	 */
	private boolean isLoaded = false;

	private Component createComponentEditor() {
		return new WorkspaceEditor();
	}

	public Component getComponentEditor() {
		if(componentEditor == null) {
			componentEditor = createComponentEditor();
		}
		if(componentEditor == null) {
			return null;
		}
		return componentEditor;
	}



	private class WorkspaceEditor extends M2mJPanel {
		private JFileChooser fc = null;

		/**
		 * Reuses one chooser and resets its title, filters and accessory on each call, so nothing
		 * carries over from a previous use; when the workspace does not exist the current
		 * directory is null, which JFileChooser treats as the user's default directory.
		 */
		private JFileChooser getFileChooser(String title, boolean acceptAll) {
			if(fc==null) {
				fc = new JFileChooser();
			}
			fc.setDialogTitle(title);
			fc.resetChoosableFileFilters();
			fc.setAcceptAllFileFilterUsed(acceptAll);
			fc.setAccessory(null);
			fc.setCurrentDirectory(getWorkspaceDir());
			return fc;
		}
		public WorkspaceEditor() {
			final String workspace = res.getString("workspace");
			this.setLayout (new FlowLayout (FlowLayout.CENTER));
			this.setBorder (BorderFactory.createTitledBorder (workspace));

			// Shows the absolute path when the workspace exists, otherwise the raw disk+root
			// string.
			String text = getWorkspaceStr() ;
			File dir = getWorkspaceDir() ;
			if(dir!=null) {
				text = dir.getAbsolutePath() ;
			}
			workspaceLabel = new PathJLabel(text);
			this.add(workspaceLabel);
			JButton button = new JButton(res.getString("browse"));
			button.addActionListener(new ActionListener() {
				public void actionPerformed (ActionEvent e)
				{
					try {

						// Taken before the change so the summary dialog can show old and new side
						// by side.
						String oldWorkspaceStr = PathsEx.this.getWorkspaceStr();

						JFileChooser fc = getFileChooser(workspace, false);
						fc.setDialogType (JFileChooser.SAVE_DIALOG);
						fc.setFileSelectionMode (JFileChooser.DIRECTORIES_ONLY);
						fc.setFileFilter(new FileFilter()
						{ public boolean accept (File f)
						{ return f.isDirectory (); }
							public String getDescription () { return res.getString("workspaceDir"); }
						});
						 
						if (fc.showOpenDialog (
								ApplicationServeur.getMainComponent())
						== JFileChooser.APPROVE_OPTION)  
						{
							File file = fc.getSelectedFile();

							// The user may type the name of a folder that does not exist yet, so
							// creation is offered here.
							if (!file.exists())
							{
								Object options []
								                 = { res.getString("create"),
										res.getString("cancel")};
								// Index 1 is the cancel entry of options, which abandons the
								// change.
								if (JOptionPane.showOptionDialog(
										ApplicationServeur.getMainComponent(),
										res.getString("dirNotFound")+" : \""+ file.getPath()+"\", "+ res.getString ("createIt"),
										res.getString("dirNotFound")+" !",
										JOptionPane.CANCEL_OPTION,
										JOptionPane.QUESTION_MESSAGE,
										null, options, options [0])
										== 1) // Choix "ANNULER"
									return;
								
								// mkdir creates only the last level, so the parent must already
								// exist; on failure the old workspace is kept.
								if (!file.mkdir ()) {

									MJOptionPane.showMessageDialog(
											ApplicationServeur.getMainComponent (),
											res.getString("cannotCreateDir")+" : \""+ file.getPath()+"\" !",
											workspace, MJOptionPane.WARNING_MESSAGE);
									return;
								}
							}
							setWorkspaceDir(file);
							showWorkspace(res.getString("oldWorkspace"),oldWorkspaceStr);
						}

					} catch	(AppliException ae) {
						// actionPerformed cannot throw the checked AppliException, so it is
						// wrapped.
						throw new AppliRuntimeException(ae);
					}
				}
			});
			this.add(button);

			buttonDiskDetect = new JButton(getButtonDiskDetectName());
			buttonDiskDetect.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The disk counts as detected when the working-disk string, such as "C:",
					// exists as a file path.
					boolean mounted = isDiskMounted();
					String message = res.getString("disk")+" \""+getWorkingDisk()+"\" ";
					if(mounted) {
						message += res.getString("detected");
					} else {
						message += res.getString("notDetected");
					}
					message += ".";
					MJOptionPane.showMessageDialog(
							ApplicationServeur.getMainComponent(),
							message,
							workspace, MJOptionPane.INFORMATION_MESSAGE);

				}
			});
			this.add(buttonDiskDetect);
			buttonDiskTest = new JButton(getButtonDiskTestName());
			buttonDiskTest.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						boolean mounted = isDiskMounted();

						if(!mounted) {
							String message = res.getString("disk")+" \""+getWorkingDisk()+"\" ";
							message += res.getString("notDetected");
							message += " !";
							MJOptionPane.showMessageDialog(
									ApplicationServeur.getMainComponent(),
									message,
									workspace, MJOptionPane.WARNING_MESSAGE);
							return;
						}

						// Runs the system test with only the disk flag set and the connection flag
						// off, and only once the disk has been detected.
						SystemTest testFlow = new SystemTest((M2k)ApplicationServeur.getApplication());

						SystemTest.ConsignFlowTest consign = new SystemTest.ConsignFlowTest();
						consign.debitConnexion = false;
						consign.debitDisk = true;

						testFlow.setDialogTitle(res.getString("testDiskTitle"));
						testFlow.autoTestSystem(consign);
					} catch	(AppliException ae) {
						throw new AppliRuntimeException(ae);
					}
				}
			});

			this.add(buttonDiskTest);
		}
	}

    /**
     * Plain concatenation, e.g. disk "C:" and root "/work" give "C:/work".
     */
    public String getWorkspaceStr()
	{
			return getWorkingDisk () +
				    getWorkingRootDir ();		
	}

	/**
	 * Returns null rather than a File when the path does not exist on disk.
	 */
	private File getWorkspaceDir ()
	{  String str = getWorkspaceStr ();
	   File file = new File (str);
	   if (file.exists ()) return file;
	   return null;
	}

	private void setWorkspaceDir (File file)  throws AppliException
	{
		setWorkspaceStr(file.getPath ());
	}

	/**
	 * Trace: "d:\data\ws" becomes "d:/data/ws", the first '/' is at index 2, the disk becomes "D:"
	 * and the root "/data/ws". The string must contain a '/', otherwise indexOf returns -1 and
	 * substring throws.
	 */
	public void setWorkspaceStr (String workspaceStr)   throws AppliException
	{
		try {


			M2k m2k = (M2k)ApplicationServeur.getApplication();
			// Forgets the remembered open directories so the next open dialog starts from the new
			// workspace.
			m2k.memoDirectoryOpen =null;
			m2k.memoDirectoryOpenM2k =null;

			workspaceStr=workspaceStr.replace('\\','/');

			int index = workspaceStr.indexOf ('/');
			Paths paths = M2k.getOptions ().getPaths ();
			String s = workspaceStr.substring (0, index).toUpperCase ();
			setWorkingDisk (s);
			paths.setWorkingDisk (s);
			s = workspaceStr.substring (index);
			setWorkingRootDir (s);
			paths.setWorkingRootDir (s);

			workspaceDirNames = new String [3];

			workspaceDirNames[0] = workspaceStr;
			// Requires the new workspace to exist; it throws IllegalStateException otherwise, and
			// then the option file is not written.
			createWorkspaceSubDirectories ();
			updateEditor();
			
		} catch (PropertyVetoException pve) {
			throw new AppliException(pve);
		}
		// Reached only after every step above has succeeded.
		M2k.writeOptionFile();
	}

	private void createWorkspaceSubDirectories ()
	throws AppliException
	{
		File f = getWorkspaceDir();
		if (f == null || !f.exists()) {
			throw new IllegalStateException("Workspace directory does not exist !");
		}
		String workspaceStr  = getWorkspaceStr();
		if((getWorkingDisk()+"/").equals(workspaceStr)) {
			workspaceStr = getWorkingDisk();
		}
		int i = 0;
		// The system property is appended directly after the workspace, so its value needs a
		// leading separator like the default.
		String subd = System.getProperty ("fr.ralbetor.application.datainout.dir");
		if (subd == null)
			subd = "/dataInOut" ;
		workspaceDirNames [++i] = workspaceStr + subd;
		createDirectory (workspaceDirNames [i]);
		try {
			// The default open and save paths follow the workspace only when the user has not
			// chosen specific ones; these setters also write the option file once loaded.
			if (!getOpenPathSpecific()) {
				setOpenDialogDefaultPath(workspaceDirNames [i]);			
			}
			if (!getSavePathSpecific()) {
				setSaveDialogDefaultPath(workspaceDirNames [i]);			
			}
		} catch (PropertyVetoException pve) {
			throw new AppliException(pve);
		}
		workspaceDirNames [++i] = workspaceStr + "/tmp";
		createDirectory (workspaceDirNames [i]);
	}

	private void createDirectory (String name)
	throws AppliException
	{
		// Accepts an existing directory; mkdir creates a single level only.
		DFile file = (DFile)new DFile(name).getAbsoluteFile ();
		if (!file.exists () && !file.mkdir())
			throw new AppliException ("Cannot create directory "+name);
	}


	/**
	 * Builds an HTML message; the old-workspace section is left out when oldWorkspaceStr is null.
	 * It reads workspaceDirNames, so it needs a prior setWorkspaceStr.
	 */
	public void showWorkspace(String oldWorkspaceMsg,String oldWorkspaceStr) {
		String message = "<html>";
		if(oldWorkspaceStr != null) {
			message += "<p><u>"+oldWorkspaceMsg+" : </u><br/>" ;
			message += oldWorkspaceStr+"<br/>" ;
			message += "</p>";
			message += "<br/>" ;
		}
		message += "<p><u>"+res.getString("newWorkspace")+" : </u><br/>" ;
		for(int i=0;i<workspaceDirNames.length;i++) {
			message += workspaceDirNames[i]+"<br/>" ;
		}
		message += "</p>";
		message += "</html>" ;

		MJOptionPane.showMessageDialog(
				ApplicationServeur.getMainComponent(),
				message,
				res.getString("workspace"), MJOptionPane.INFORMATION_MESSAGE);
	}

	private class PathJLabel extends JLabel {

		public PathJLabel() {
			super();
		}
		public PathJLabel(String text) {
			super(text);
		}

		/**
		 * JLabel constructors pass their text through setText, so initial text is normalised to
		 * forward slashes as well as later updates.
		 */
		public void setText(String text) {
			text = text.replace('\\','/') ;
			super.setText(text);
		}

	}


	/**
	 * Refreshes the label and button captions, which include the working disk, after the workspace
	 * changes.
	 */
	private void updateEditor() {
		if(workspaceLabel != null)
			workspaceLabel.setText(getWorkspaceStr());
		if(buttonDiskDetect != null)
			buttonDiskDetect.setText(getButtonDiskDetectName());
		if(buttonDiskTest != null)
			buttonDiskTest.setText(getButtonDiskTestName());
	}

	private String getButtonDiskDetectName() {
		return res.getString("detect")+" "+getWorkingDisk();
	}
	private String getButtonDiskTestName() {
		return res.getString("test")+" "+getWorkingDisk();
	}

	private boolean isDiskMounted() {
		File file = new File(getWorkingDisk());
		return file.exists();
	}

	/**
	 * Until this event, all four dialog-path setters and setCustomTablePath skip their side
	 * effects.
	 */
	public void xmlEvent(XmlEvent xev) {
		// event id 1: options loading finished
		if (xev.getId () == 1)
			isLoaded = true;
	}

	/**
	 * Open-related setters clear the open memo directories, save-related setters the save ones,
	 * through writeOptionFile.
	 */
	public void setOpenPathSpecific(boolean b) throws PropertyVetoException {
		super.setOpenPathSpecific(b);
		writeOptionFile(true);
	}

	public void setSavePathSpecific(boolean b) throws PropertyVetoException {
		super.setSavePathSpecific(b);
		writeOptionFile(false);
	}

	public void setOpenDialogDefaultPath(String s) throws PropertyVetoException {
		super.setOpenDialogDefaultPath(s);
		writeOptionFile(true);
	}

	public void setSaveDialogDefaultPath(String s) throws PropertyVetoException {
		super.setSaveDialogDefaultPath(s);
		writeOptionFile(false);
	}

	/**
	 * The value is stored first even before loading; afterwards a non-null path reloads report
	 * data when the custom-table save option is on, the source manager's action is re-enabled or
	 * disabled, and listeners are told about the derived customTablePathUser property.
	 */
	public void setCustomTablePath(String s) throws PropertyVetoException {
		super.setCustomTablePath(s);
		
		if (!isLoaded) return;
		
		if (s!=null && M2k.getOptions ().getIhmOptions().getSaveAcquiWithCustomTable ())
			((M2kDataEx) M2k.getIhmStatic().getM2kData()).loadReportData (s);
		
		SourceManagerREx sm = (SourceManagerREx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR ();
		if (sm !=null)  sm.getCustomTableAction ().updateEnable ();
		
		doFirePropertyChange ("customTablePathUser", null, getCustomTablePath ());
	}

	/**
	 * Returns a localized "no model file" text instead of null for display.
	 */
	public String getCustomTablePathUser()
	{
		String currentPath = getCustomTablePath ();
		if (currentPath==null)
			return res.getString ("no_model_file");
		return super.getCustomTablePath ();
	}
	
	/**
	 * A write failure is processed here rather than thrown, and the memo directories are cleared
	 * even when the write fails.
	 */
	private void writeOptionFile(boolean isOpen) {

		if (isLoaded) {
			try {
				M2k.writeOptionFile();
			} catch	(AppliException ae) {
				ae.process();
			}
			M2k m2k = (M2k)ApplicationServeur.getApplication();
			if(isOpen) {
				m2k.memoDirectoryOpen =null;
				m2k.memoDirectoryOpenM2k =null;
			} else {
				m2k.memoDirectorySave =null;
				m2k.memoDirectorySaveM2k =null;
			}
		}
	}

	/* (non-Javadoc)
	 * @see fr.callarex.options.Paths#getCurrentConfigName()
	 */
	public String getCurrentConfigName ()
	{
		// The configuration name comes from the acquisition files held by the IHM object.
		return M2k.getIhmStatic ().getAcquiFiles ();
	}
}
