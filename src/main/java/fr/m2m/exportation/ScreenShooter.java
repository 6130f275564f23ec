/*
 * Captures the screen, or the main component less an 8-pixel border, on a background thread and
 * writes it as a JPEG to a temporary file. When the capture succeeds, a task queued on the event
 * thread either asks the user for a target through a file chooser, moves the file there and opens
 * a viewer or a message, or, in invisible mode, the capture thread has already moved the file to
 * the preset target. Windows given to setWindowsToHide are hidden before the capture and shown
 * again afterwards. init() must run before shoot(), and the setters must be called before it.
 */
package fr.m2m.exportation;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.Application;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.filechooser.DFileFilter;
import fr.m2m.javax.swing.MJOptionPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ScreenShooter
{
	/**
	 * Used as the file suffix, as the format name passed to ImageIO and as the extension in the
	 * chooser filter.
	 */
	private static final String FILE_EXTENSION = "jpg";
	private static final DresourceBundle res = DresourceBundle.getBundle(ScreenShooter.class);
	private static final String actionName = res.getString("screenCaptureActionName");
	/**
	 * Static, so every instance shares it: it holds the last directory picked in the chooser, and
	 * null means the default directory under the application data dir.
	 */
	private static String directoryStr = null;
	/**
	 * Holds the default name before the chooser is shown, then the chosen absolute path, or the
	 * preset target in invisible mode.
	 */
	private String fileName;
	private String fileNameTmp;
	/**
	 * The running capture thread; a live thread blocks new captures, and
	 * RestoreFromCaptureRunnable resets it to null.
	 */
	private CaptureProcess captureProcess;
	private final JFileChooser fsb = new JFileChooser();
	private final DFileFilter filter = new DFileFilter(new String[]{FILE_EXTENSION}, actionName);
	private boolean wholePhysicalScreen;
	private Window[] windowsToHide;
	private boolean invisibleMode;
	private String targetAbsoluteFileName;

	/**
	 * Methode d'initialisation rapide a utilisee pour forcer la creation de l'objet
	 */
	public void init()
	{
		fileName = "screen_shot." + FILE_EXTENSION;
		// The temporary path is built under the application's tmp dir; with FrameDebug's "c:/tmp"
		// it becomes "c:/tmp/screen_shot.jpg".
		fileNameTmp = ApplicationServeur.getApplication().getTmpDir() + "/" + fileName;
	}

	public void shoot(ActionEvent e, boolean waitEnd) throws AppliException	
	{
		try
		{
			// A call made while a capture is still running is ignored, so only one thread writes
			// the temporary file at a time.
			if((captureProcess != null) && captureProcess.isAlive())
				return;
	
			// Hidden windows are shown again in RestoreFromCaptureRunnable, or directly on the event
			// thread if the capture fails.
			if(windowsToHide != null)
			{
				for(int i = 0; i < windowsToHide.length; i++)
					windowsToHide[i].hide();
				
				Component mainComponent = ApplicationServeur.getMainComponent();
				// Repaints the main component so that areas the hidden windows uncover are redrawn
				// before the capture thread grabs the pixels.
				mainComponent.repaint();
			}
	
			captureProcess = new CaptureProcess();
			captureProcess.start();
			// Waits only for the capture thread; the chooser and the file move run later in the
			// task that thread posts to the event thread.
			if(waitEnd)
				captureProcess.join();
		}
		catch(InterruptedException ie)
		{
			throw new AppliException(ie);
		}
	}

	/**
	 * Runs off the event thread and, from its finally block, posts either the full restore step or
	 * only the re-showing of the windows.
	 */
	private class CaptureProcess extends Thread
	{
		@Override
		public void run()
		{
			boolean cancelled = false;
			File file = null;
			try
			{
				if(windowsToHide != null)
					sleep(200); // pour etre sur que les fenetres sont totalement cachees avant capture
				
				BufferedImage image = null;

				// The whole-screen rectangle starts at (0,0) and has the default toolkit's screen
				// size.
				if(wholePhysicalScreen)
					image = new Robot().createScreenCapture(new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()));
				else
				{
					Component mainComponent = ApplicationServeur.getMainComponent();
					Point p = mainComponent.getLocationOnScreen();

					int x = p.x;
					int y = p.y;
					int width = mainComponent.getWidth();
					int height = mainComponent.getHeight();

					// Trims 8 pixels from each side: a component at (100,50) sized 800x600 gives
					// the rectangle (108,58,784,584); a component 16 pixels or less in a dimension
					// gives a non-positive size, which Robot rejects, and the capture is
					// cancelled.
					x += 8;
					width -= 16;
					y += 8;
					height -= 16;

					image = new Robot().createScreenCapture(new Rectangle(x, y, width, height));
				}
				// The file is assigned before writing, so if the write fails, the finally block
				// deletes what was partly written.
				file = new File(fileNameTmp);
				ImageIO.write(image, FILE_EXTENSION, file);
				
				// Invisible mode skips the chooser, so the target must already be set through
				// setTargetAbsoluteFileName and its parent directory must exist.
				if(invisibleMode)
				{
					if(targetAbsoluteFileName == null)
						throw new AppliRuntimeException("with invisible mode, the targetAbsoluteFileName must be specified by software !");
					// From here on, a failure makes the finally block delete this target path
					// rather than the temporary file.
					file = new File(targetAbsoluteFileName);
					if(!file.getParentFile().exists())
						throw new AppliRuntimeException("parent directory does not exist ! : " + targetAbsoluteFileName);
					fileName = targetAbsoluteFileName;
					
					File fileTmp = new File(fileNameTmp);
					if(!fileTmp.exists())
						throw new IllegalStateException("file not found ! : " + fileNameTmp);
					
					File fileDest = new File(fileName);
					// An existing target is deleted and checked again, because delete's result is
					// not read and renameTo onto an existing file depends on the platform.
					if(fileDest.exists())
						fileDest.delete();
					
					if(fileDest.exists())
						throw new IllegalStateException("file cannot be deleted ! : " + fileName);
					
					// renameTo reports failure by returning false, so the result is turned into an
					// exception here.
					if(!fileTmp.renameTo(fileDest))
						throw new IllegalStateException("file cannot be moved ! : " + fileName);
				}
			}
			catch(Exception e)
			{
				// On failure the partly written file is deleted and only the hidden windows are restored.
				cancelled = true;
				AppliException ae = new AppliException(e);
				ae.process();
			}
			finally
			{
				if(cancelled)
				{
					if(file != null)
						file.delete();
					// The windows are Swing components, so showing them again is posted to the
					// event thread.
					if(windowsToHide != null)
						SwingUtilities.invokeLater(new Runnable()
						{
							public void run()
							{
								showHiddenWindows();
							}
						});
				}
				else
					SwingUtilities.invokeLater(new RestoreFromCaptureRunnable());
			}
		}
	}

	/**
	 * Restaure l'etat du graphique d'origine (fenetre visible et repainting as usual)
	 * et termine l'processus de capture en attente de fin.
	 */
	private class RestoreFromCaptureRunnable implements Runnable
	{
		/**
		 * Runs on the event thread after the capture thread has reached its finally block; the
		 * join waits for that thread to end.
		 */
		public void run()
		{
			try
			{
				if(captureProcess != null)
					captureProcess.join(); // attente de fin de capture, thread : CaptureProcess

				// Clearing the field lets the next shoot() start a new capture.
				captureProcess = null;
				
				// In invisible mode the capture thread has already moved the file, so there is
				// nothing left to do.
				if(invisibleMode)
					return;
				
				// A cancelled chooser gives null and leaves the capture in the temporary file.
				fileName = getOutputFile();
				if((fileName == null))
					return;

				File fileTmp = new File(fileNameTmp);
				if(!fileTmp.exists())
					throw new IllegalStateException("file not found ! : " + fileNameTmp);
				
				File fileDest = new File(fileName);
				if(fileDest.exists())
					fileDest.delete();
				
				if(fileDest.exists())
					throw new IllegalStateException("file cannot be deleted ! : " + fileName);
				
				if(!fileTmp.renameTo(fileDest))
					throw new IllegalStateException("file cannot be moved ! : " + fileName);
				
				boolean simpleDialog = false;

				// The viewer command is read from a system property and the file path is appended
				// after a space; when the property is absent, or launching the command fails, a
				// message dialog is shown instead.
				String command = System.getProperty("fr.m2m.exportation.ScreenShooter.ImageViewerExeCmdLine");
				if(command == null)
					simpleDialog = true;
				else
				{
					command += " ";
					command += fileName;

					try
					{
						Runtime.getRuntime().exec(command);
					}
					catch(IOException ioe)
					{
						simpleDialog = true;
						AppliException ae = new AppliException(ioe);
						ae.process();
					}
				}
				if(simpleDialog)
					/* Affichage de la messagebox de notification : */
					MJOptionPane.showMessageDialog(null, res.getString("fileCreated") + " : " + fileName, res.getString("screenCaptureDoneTitle"), JOptionPane.INFORMATION_MESSAGE);
			}
			catch(InterruptedException ie)
			{
				AppliException ae = new AppliException(ie);
				ae.process();
			}
			finally
			{
				// The finally block runs whether the chooser was cancelled, the move failed or the
				// viewer was launched, so the hidden windows always come back.
				showHiddenWindows();
			}
		}
	}

	/**
	 * Shows again the windows hidden for the capture.
	 */
	private void showHiddenWindows()
	{
		if(windowsToHide != null)
		{
			for (int i = 0; i < windowsToHide.length; i++)
				windowsToHide[i].show();
		}
	}

	/**
	 * Builds the chooser from the remembered directory, creating it if missing, and preselects
	 * fileName inside it.
	 */
	private void initFsb()
	{
		if(directoryStr == null)
			directoryStr = ApplicationServeur.getAppliDataDir() + "/desk/images";
		DFile directory = new DFile(directoryStr);
		if(!directory.exists())
			directory.mkdir();
		
		/* Chargement de la nouvelle selection */
		fsb.setDialogTitle(actionName);
		fsb.setDialogType(JFileChooser.OPEN_DIALOG);
		fsb.setMultiSelectionEnabled(false);
		fsb.setFileFilter(filter);
		fsb.setApproveButtonText(res.getString("capture"));
		File file = new File(directoryStr + "/" + fileName);
		fsb.setSelectedFile(file);
	}

	/**
	 * Methode de gestion graphique d'une selection par l'utilisateur d'une fichier via une boite de dialogue standard.
	 * @return le nom du fichier cible selectionne par l'utilisateur ou null sinon.
	 */
	private String getOutputFile()
	{
		initFsb();

		// A null approve text keeps the "capture" text set in initFsb.
		int choice = fsb.showDialog(null, null);
		if(choice != JFileChooser.APPROVE_OPTION)
			return null;

		File fileSelected = fsb.getSelectedFile();
		String fileName = fileSelected.getAbsolutePath();
		// Stores the chosen folder in the static field, so the next chooser opens there, even from
		// another instance.
		directoryStr = fileSelected.getParent();

		return fileName;
	}

	/**
	 * True captures the default screen size from (0,0); false captures the main component minus
	 * its border.
	 */
	public void setWholePhysicalScreen(boolean wholePhysical)
	{
		this.wholePhysicalScreen = wholePhysical;
	}

	/**
	 * These windows are hidden at each shoot() and shown again after the capture; null hides
	 * nothing.
	 */
	public void setWindowsToHide(Window[] windowsToHide)
	{
		this.windowsToHide = windowsToHide;
	}

	/**
	 * Active la capture de la surface en mode invisible, c'est a dire sans l'affichage de la fenetre de selection du fichier cible.
	 * Le fichier cible est fixe via targetAbsoluteFileName de maniere explicite.
	 * @param invisible true si mode invisible
	 */
	public void setInvisibleMode(boolean invisible)
	{
		this.invisibleMode = invisible;
	}
	
	/**
	 * A test frame that main registers as the application; only getMainComponent and getTmpDir
	 * return values, all the other methods return null.
	 */
	private class FrameDebug extends JFrame implements Application
	{

		public FrameDebug()
		{
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(new JLabel("Screen Shooter"), BorderLayout.CENTER);
			JButton button = new JButton("Shoot");
			button.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							try
							{
								// Each click creates a new shooter, so the running-capture check
								// in shoot() only applies within that instance.
								ScreenShooter shooter = new ScreenShooter();
								shooter.init();
								boolean invisibleMode = false; 
								shooter.setInvisibleMode(invisibleMode);
								
								// Passing false keeps the event thread from blocking on the
								// capture thread.
								shooter.shoot(e, false);
							}
							catch(AppliException ae)
							{
								ae.printStackTrace();
							}
						}
					});
			panel.add(button, BorderLayout.SOUTH);
			setTitle("My FrameDebug");
			setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			getContentPane().add(panel);
		}

		public String[] getArgs()
		{
			return null;
		}

		public String getConfigDir()
		{
			return null;
		}

		public String getConstDir()
		{
			return null;
		}

		public String getDataDir()
		{
			return null;
		}

		public Component getMainComponent()
		{
			return this;
		}

		public String getMainFrameName()
		{
			return null;
		}

		public String getPluginsDir()
		{
			return null;
		}

		public PluginsSupport getPluginsSupport()
		{
			return null;
		}

		public Properties getProperties()
		{
			return null;
		}

		public String getTmpDir()
		{
			return "c:/tmp";
		}

		public String getWorkspaceDir()
		{
			return null;
		}
	}

	/**
	 * Required in invisible mode; the capture fails if it is null or if its parent directory does
	 * not exist.
	 */
	public void setTargetAbsoluteFileName(String targetAbsoluteFileName)
	{
		this.targetAbsoluteFileName = targetAbsoluteFileName;
	}
	
	public static void main(String[] args)
	{
		try
		{
			// FrameDebug is an inner class, so it needs an enclosing ScreenShooter instance.
			FrameDebug frameDebug = new ScreenShooter().new FrameDebug();
			// Registered before any shooter runs init(), which reads the tmp dir through
			// ApplicationServeur.getApplication().
			ApplicationServeur.setApplication(frameDebug);

			frameDebug.setLocationRelativeTo(null);
			frameDebug.setSize(250, 150);
			frameDebug.setVisible(true);
		}
		catch(Throwable t)
		{
			t.printStackTrace();
		}
	}
}
