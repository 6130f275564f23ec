/*
 * Builds and shows a modal "General Settings" window whose tabs hold a licence page, the chassis,
 * options and, when the "configurationPc" option is defined, PC configuration editors, plus one
 * tab per editor-extension plugin. actionPerformed registers this action as the main toolbar user
 * and calls getEditor, while releaseEditor undoes that and hands each panel back to the object
 * that supplied it. For each panel a saved per-user screen file decides the path: if it exists the
 * panel reloads its state and is shown only when visible or in isModePreparateur mode, otherwise
 * it is forced enabled and visible. While the window is open a key listener sits on the AWT
 * toolkit, and a nested parser reads URL and revision lines from a properties file for a version
 * dialog.
 */
package fr.callarex.application.action;

import com.sun.java.swing.plaf.windows.WindowsTabbedPaneUI;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.java.io.DFile;
import fr.m2m.accountextend.UsersAccountManagerEx;
import fr.m2m.acquire.command.CommandList;
import fr.m2m.acquire.editor.frame.AcquireModalFrame;
import fr.m2m.acquire.editor.frame.JTabButton;
import fr.m2m.application.main.UnfocusableButton;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.M2mJTabbedPane;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.license.LicenseManagerUI;
import fr.m2m.pluginsinterfaces.EditorExtendPlugin;
import fr.m2m.scenario.ScenarioCommandManager;
import fr.m2m.scenario.comands.ButtonCommand;
import fr.callarex.application.M2k;
import fr.callarex.m2kihm.M2kIhm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class ButtonAide extends AbstractAction implements UnfocusableButton
{
	private transient M2mJPanel c2;
	private transient M2mJPanel panelOptions;
	private transient M2mJPanel panelConfigurationPc;
	// indexes of the tabs shown, after the licence tab
	public static final transient int C2_INDEX = 1;
	public static final transient int OPTION_INDEX = 2;
	/**
	 * Receives every plugin's editor, nulls included, so that position i always matches
	 * listPlugin[i] when releaseEditor hands the editors back.
	 */
	private final transient Vector vEditorPlug = new Vector();
	private transient AideJTabbedPane onglet = null;
	/**
	 * Stays null until getEditor runs, which is why the selection accessors test it first.
	 */
	private transient JTabButton panelWrapper = null;
	private static final String panelNameForSaving = "PanelIhmRootEditorSupport";
	private static final String panelChassisForSaving = "PanelChassisEditor";
	private static final String panelConfigurationPcSaving = "PanelConfigurationPcEditor";
	// midas plugins
	private static final String panelServerSocketEditor = "PanelServerSocketEditor";
	private static final String panelMidasPlugin = "PanelMidasPlugin";
	private final SupportVersion supportVersion = new SupportVersion();
	
	@Override
	public void actionPerformed(ActionEvent ae)
	{
		// The cast assumes the running application is an M2k; releaseEditor clears the toolbar
		// user set here.
		M2k m2k = (M2k)ApplicationServeur.getApplication();
		m2k.setToolBarMainUser(this);
		getEditor();
	}
	
	/**
	 * Does nothing before getEditor() has created the tabs.
	 */
	public void setSelectedComponent(int index)
	{
		if (panelWrapper == null)
		{
			return;
		}
		panelWrapper.setSelectedIndex(index);
	}
	
	/**
	 * Returns -1 when the tabs have not been built yet.
	 */
	public int getSelectedComponent()
	{
		if (panelWrapper == null)
		{
			return -1;
		}
		return panelWrapper.getSelectedIndex();
	}
	
	public Component getEditor()
	{
		// INIT IHM AIDE
		ClassLoader cl = getClass().getClassLoader();
		URL url = cl.getResource("fr/callarex/images/acquire/options.png");
		ImageIcon icon = new ImageIcon(url);
		
		AcquireModalFrame frame = new AcquireModalFrame(icon, "General Settings", 2);
		// The command is registered for the frame's confirm button and removed again in the close
		// listener, so each opening creates and drops its own command.
		ButtonCommand commandClose = ButtonCommand.createButtonCommand(CommandList.MAIN_OPTIONS_CLOSE.getID(), frame.getButtonConfirm());

		M2kIhm ihmstatic = M2k.getIhmStatic();
		// Fin INIT IHM AIDE
		onglet = new AideJTabbedPane(SwingConstants.RIGHT);

		// INIT ONGLET CHASSIS 1
		c2 = (M2mJPanel) ihmstatic.getChassis().getComponentEditor();
		// fin ONGLET CHASSIS 1
		// idem OPTION
		panelOptions = (M2mJPanel) M2k.getOptions().getComponentEditor();
		panelConfigurationPc = (M2mJPanel) M2k.getConfigurationPc().getComponentEditor();
			
		DFile panelFile;
		
		panelWrapper = new JTabButton();
		// A value of -1 means no user is logged in; then only the licence tab is added, since the
		// chassis, options and plugin tabs all sit behind this check.
		long currentUserId = UsersAccountManagerEx.getCurrentUserId();

		// LICENCE
		panelWrapper.addTabButton("Licences & Information", LicenseManagerUI.getLicenseManagerUI(false, M2k.getLicenseManager(), M2k.getHomeDirectory()));

		if (currentUserId != -1)
		{
			panelFile = UsersAccountManagerEx.getUserScreenFile(true, panelChassisForSaving, currentUserId, false);
			
			// With a saved file the tab appears only if load succeeds and the panel is visible or
			// preparer mode is on; for example load true, invisible, not preparer gives no chassis
			// tab.
			if (panelFile.exists())
			{
				boolean isOk = c2.load();
				if (isOk && (c2.isM2mVisible() || UsersAccountManagerEx.isModePreparateur() == true)) {panelWrapper.addTabButton(M2k.res.getString("chassis"), c2);}
			}
			else
			{
				// With no saved file the panel is forced enabled and visible so a new user always
				// sees the chassis tab.
				c2.setM2mEnabled(true);
				c2.setM2mVisible(true);
				panelWrapper.addTabButton(M2k.res.getString("chassis"), c2);
			}
			
			// OPTIONS SI BESOIN
			panelFile = UsersAccountManagerEx.getUserScreenFile(true, "PanelOptionEditor", currentUserId, false);
			if (panelFile.exists())
			{
				boolean isOk = panelOptions.load();
				if (isOk && (panelOptions.isM2mVisible() || UsersAccountManagerEx.isModePreparateur() == true)) {panelWrapper.addTabButton(M2k.res.getString("options"), panelOptions);}
			}
			else
			{
				panelOptions.setM2mEnabled(true);
				panelOptions.setM2mVisible(true);
				panelWrapper.addTabButton(M2k.res.getString("options"), panelOptions);
			}
	
			// CONFIGURATION PC SI BESOIN
			boolean configPc = ApplicationServer.getInstance().isOptionDefined("configurationPc");
			if (configPc)
			{
				panelFile = UsersAccountManagerEx.getUserScreenFile(true, panelConfigurationPcSaving, currentUserId, false);
				if (panelFile.exists())
				{
					boolean isOk = panelConfigurationPc.load();
					if (isOk && (panelConfigurationPc.isM2mVisible() || UsersAccountManagerEx.isModePreparateur() == true)) {panelWrapper.addTabButton(M2k.res.getString("configurationPc"), panelConfigurationPc);}
				}
				else
				{
					panelConfigurationPc.setM2mEnabled(true);
					panelConfigurationPc.setM2mVisible(true);
					panelWrapper.addTabButton(M2k.res.getString("configurationPc"), panelConfigurationPc);
				}
			}
		}
		// initialisation d une liste d'editeur a partir d'un
		// systeme de plugin
		PluginsSupport pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
		if (pluginsSupport != null)
		{
			GenericPlugin[] listPlugin = pluginsSupport.getService(EditorExtendPlugin.class);
			
			if (listPlugin != null)
			{
				for (int i = 0; i < listPlugin.length; i++)
				{
					M2mJPanel co = (M2mJPanel) ((EditorExtendPlugin) listPlugin[i]).getEditorIntro();
					// The element is added before the null test so that indexes stay aligned with
					// the plugin array.
					vEditorPlug.addElement(co);
					if (co != null)
					{
						
						// The user id is read again for each plugin rather than reusing the
						// earlier value.
						currentUserId = UsersAccountManagerEx.getCurrentUserId();
						if (currentUserId != -1)
						{
							
							DFile panelFile1 = UsersAccountManagerEx.getUserScreenFile(true, panelServerSocketEditor, currentUserId, false);
							DFile panelFile2 = UsersAccountManagerEx.getUserScreenFile(true, panelMidasPlugin, currentUserId, false);
							// Neither saved file present means first use: the editor is shown
							// enabled and visible without loading.
							if (panelFile1.exists() == false && panelFile2.exists() == false)
							{
								co.setM2mEnabled(true);
								co.setM2mVisible(true);
								final String st = ((EditorExtendPlugin) listPlugin[i]).getEditorIntroName();
								panelWrapper.addTabButton(st, co);
							}
							else
							{
								// Unlike the built-in panels, a failed load here still shows the
								// tab, forced enabled and visible, while a successful load
								// respects the saved visibility.
								boolean isOk = co.load();
								if (isOk)
								{
									if (co.isM2mVisible() || UsersAccountManagerEx.isModePreparateur() == true){
									final String st = ((EditorExtendPlugin) listPlugin[i]).getEditorIntroName();
									panelWrapper.addTabButton(st, co);}
								}
								else
								{
									co.setM2mEnabled(true);
									co.setM2mVisible(true);
									final String st = ((EditorExtendPlugin) listPlugin[i]).getEditorIntroName();
									panelWrapper.addTabButton(st, co);
								}
							}
						}
					}
				}
			}
		}
		frame.setComponentCenter(panelWrapper);
		// Closing the frame releases only the options editor and the close command; chassis, PC
		// configuration and plugin editors wait for releaseEditor.
		frame.setCloseListener(new AcquireModalFrame.CloseListener()
		{
			@Override
			public void frameClosed()
			{
				M2k.getOptions().releaseComponentEditor(panelOptions);
				ScenarioCommandManager.getCommandProvider().removeCommand(commandClose);
			}
		});
		// The frame gets a fixed 1400 by 900 size and is then centred on the screen by the null
		// location reference.
		frame.setSize(1400, 900);
		frame.setVisible(true);
		frame.setLocationRelativeTo(null);
		
		// Each call registers the key listener; releaseEditor removes it.
		supportVersion.enabledSupport();
		
		return onglet;
	}

	public void releaseEditor()
	{
		M2k m2k = (M2k)ApplicationServeur.getApplication();
		// Clears the toolbar user that actionPerformed installed.
		m2k.setToolBarMainUser(null);
		M2kIhm ihmstatic = M2k.getIhmStatic();
		ihmstatic.getChassis().releaseComponentEditor(c2);

		// RETOUR DES PARAMETRES CHOISIS
		M2k.getOptions().releaseComponentEditor(panelOptions);
		M2k.getConfigurationPc().releaseComponentEditor(panelConfigurationPc);
		// FIN RETOUR DES PARAMETRES CHOISIS

		// initialisation d une liste d'editeur à partir d'un
		// systeme de plugin
		PluginsSupport pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
		if (pluginsSupport != null)
		{
			GenericPlugin[] listPlugin = pluginsSupport.getService(EditorExtendPlugin.class);
			// Editors are released only if the plugin count still equals the number stored; if
			// plugins changed since getEditor, none are released but the vector is still emptied.
			if (listPlugin != null && vEditorPlug.size() == listPlugin.length)
			{
				for (int i = 0; i < listPlugin.length; i++)
				{
					if (vEditorPlug.get(i) != null)
					{
						((EditorExtendPlugin) listPlugin[i]).releaseEditorIntro((Component) vEditorPlug.get(i));
					}
				}
			}
			// Emptying here lets the next getEditor start indexes again from zero.
			vEditorPlug.removeAllElements();
		}
		supportVersion.disabledSupport();
	}

	/**
	 * Tab pane that swaps in the custom UI and keeps only the selected tab's component visible.
	 */
	private static class AideJTabbedPane extends M2mJTabbedPane
	{

		public AideJTabbedPane()
		{
			super();
			AideTabbedPaneUI ui = new AideTabbedPaneUI();
			this.setUI(ui);
		}

		public AideJTabbedPane(final int tabPlacement)
		{
			super();
			super.setTabPlacement(tabPlacement);
			AideTabbedPaneUI ui = new AideTabbedPaneUI();
			this.setUI(ui);
		}
		
		public AideJTabbedPane(final int tabPlacement, final int tabLayoutPolicy)
		{
		}
		
		/**
		 * Every component except the selected one is hidden, including when the index is out of
		 * range.
		 */
		private void forceInvisibleOthers(final int selectedIndex)
		{
			int nbComponents = this.getComponentCount();
			for (int i = 0; i < nbComponents; i++)
			{
				if (i != selectedIndex)
				{
					this.getComponent(i).setVisible(false);
				}
			}
			
		}
		
		@Override
		public void setSelectedIndex(final int index)
		{
			// only the selected tab's component stays visible
			this.forceInvisibleOthers(index);
			// getComponent requires a valid index, so -1 or a too-large index fails here before
			// the superclass call.
			this.getComponent(index).setVisible(true);
			
			super.setSelectedIndex(index);
		}
	}
	
	/**
	 * Holds the key listener that is active while the settings window is open and the routine that
	 * shows version details in a dialog.
	 */
	protected class SupportVersion
	{
		private final String FILE_SVN_PROERTIES = "SVN_properties.txt";
		
		/**
		 * Flag that makes a second doAction call return at once while a first one is still
		 * running.
		 */
		private final AtomicBoolean action = new AtomicBoolean(false);
		
		protected final ASupportAWTKeyTool supportAWTKeyTool = new ASupportAWTKeyTool()
		{
			@Override
			protected void eventDispatched(final KeyEvent key)
			{
			}
		};
		
		protected void doAction()
		{
			if (action.get())
			{
				return;
			}
			try
			{
				action.set(true);
				final String constDir = ApplicationServeur.getAppliConstDir();
				// The file is looked up in the application's constant directory, for example
				// constDir plus "/SVN_properties.txt".
				final String filePath = constDir + "/" + FILE_SVN_PROERTIES;
				File file = new File(filePath);
				if (file.exists())
				{
					SupportParsing supportParsing = new SupportParsing(file);
					SupportParsing.Parsing parsing = supportParsing.parse();
					
					// isValid is false only when reading threw; a file without either key is still
					// valid and prints "null" for the missing values.
					if (parsing.isValid)
					{
						JTextArea textArea = new JTextArea();
						textArea.setText(parsing.toString());
						MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), textArea, "Version Informations", 1);
					}
				}
			}
			finally
			{
				// Reset in finally so a failing parse or dialog does not block later calls.
				action.set(false);
			}
		}

		
		public synchronized void enabledSupport()
		{
			supportAWTKeyTool.addListener();
		}

		
		public synchronized void disabledSupport()
		{
			supportAWTKeyTool.removeListener();
		}
	}
	
	/**
	 * Keeps one listener instance so that removeListener matches exactly the object addListener
	 * registered.
	 */
	public static abstract class ASupportAWTKeyTool
	{
		private final AWTEventListener awtEventListener = new AWTEventListener()
		{
			@Override
			public void eventDispatched(final AWTEvent event)
			{
				// The mask already limits delivery to key events; the check still guards the cast.
				if (event instanceof KeyEvent)
				{
					KeyEvent key = (KeyEvent) event;
					ASupportAWTKeyTool.this.eventDispatched(key);
				}
			}
		};
		
		public synchronized void addListener()
		{
			Toolkit.getDefaultToolkit().addAWTEventListener(awtEventListener, AWTEvent.KEY_EVENT_MASK);
		}
		
		public synchronized void removeListener()
		{
			Toolkit.getDefaultToolkit().removeAWTEventListener(awtEventListener);
		}
		
		/**
		 * event executing on dispatch thread
		 * 
		 * @see Toolkit#getSystemEventQueue()
		 */
		protected abstract void eventDispatched(KeyEvent key);
	}
	
	public static class SupportParsing
	{
		
		/**
		 * Values are taken after the first "=" of a matching line, and reading stops once two
		 * matches are counted.
		 */
		private final String KEY_LOOKFOR = "=";
		private final String KEY_LOOKFOR_1 = "URL=";
		private final String KEY_LOOKFOR_2 = "Revision=";
		private final int KEY_LOOKFOR_COUNT = 2;
		
		protected final File file;
		
		public SupportParsing(final File file)
		{
			this.file = file;
		}
		
		public Parsing parse()
		{
			Parsing parsing = new Parsing();
			FileReader reader = null;
			BufferedReader bufferedReader = null;
			try
			{
				reader = new FileReader(file);
				bufferedReader = new BufferedReader(reader);
				String line = bufferedReader.readLine();
				boolean goOn = true;
				int keyFound = 0;
				// Reading stops at end of file or once two matches are counted; two URL lines also
				// count as two, leaving revision null.
				while (line != null && goOn)
				{
					if (line.contains(KEY_LOOKFOR_1))
					{
						// The first "=" on the line is used, so "URL=abc" yields "abc" but "x=1
						// URL=abc" yields "1 URL=abc"; a line holding both keys is taken as URL
						// only.
						parsing.urlRepositorySVN = line.substring(line.indexOf(KEY_LOOKFOR) + 1);
						keyFound++;
					}
					else if (line.contains(KEY_LOOKFOR_2))
					{
						parsing.revision = line.substring(line.indexOf(KEY_LOOKFOR) + 1);
						keyFound++;
					}
					
					if (keyFound == KEY_LOOKFOR_COUNT)
					{
						goOn = false;
					}
					line = bufferedReader.readLine();
				}
				
				// Reached after the loop whether or not any key was found.
				parsing.isValid = true;
			}
			catch (Exception e)
			{
				parsing.isValid = false;
			}
			finally
			{
				try
				{
					// Each reader is closed if it was opened; an IOException here is printed and
					// the parsing result is still returned.
					if (reader != null)
					{
						reader.close();
					}
					if (bufferedReader != null)
					{
						bufferedReader.close();
					}
				}
				catch (IOException e1)
				{
					e1.printStackTrace();
				}
			}
			
			return parsing;
		}
		
		/**
		 * Plain result holder; both strings stay null unless a matching line was read.
		 */
		public static class Parsing
		{
			public boolean isValid;
			public String urlRepositorySVN;
			public String revision;
			
			@Override
			public String toString()
			{
				final StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append("-----------------INFO VERSION-----------------\n");
				stringBuilder.append("\n");
				stringBuilder.append("URL SVN =" + urlRepositorySVN + "\n");
				// A tab separates the label from the value, unlike the URL line.
				stringBuilder.append("Revision SVN\t=" + revision + "\n");
				return stringBuilder.toString();
			}
		}
	}
	
	/**
	 * Windows tab UI with larger fixed insets, a custom colour for the selected tab, light grey
	 * borders and no focus indicator.
	 */
	private static class AideTabbedPaneUI extends WindowsTabbedPaneUI
	{
		/**
		 * Every tab gets 15 pixels above and below and 5 at the sides, whatever its placement or
		 * index.
		 */
		Insets insetLocal = new Insets(15, 5, 15, 5);
		Color selectedColor;
		Color backGround = Color.WHITE;

		@Override
		protected Insets getTabInsets(final int tabPlacement, final int tabIndex)
		{
			return insetLocal;
		}

		@Override
		protected void paintTabBackground(final Graphics g, final int tabPlacement, final int tabIndex, final int x, final int y, final int w, final int h, final boolean isSelected)
		{

			// Set on every paint, so selectedColor is never null at the test below and selected
			// tabs always take the RGB 234,131,37 colour while others are white.
			selectedColor = new Color(234, 131, 37);
			g.setColor((isSelected && (this.selectedColor != null)) ? this.selectedColor : backGround);
			switch (tabPlacement)
			{
				case LEFT:
					g.fillRect(x + 1, y + 1, w - 1, h - 3);
					break;
				case BOTTOM:
					g.fillRect(x + 1, y, w - 3, h - 1);
					break;
				case RIGHT:
					g.fillRect(x + 1, y + 1, w - 3, h - 3);
					break;
				case TOP:
				default:
					g.fillRect(x + 1, y + 1, w - 3, h - 1);
			}
		}

		@Override
		protected void paintTabBorder(final Graphics g, final int tabPlacement, final int tabIndex, final int x, final int y, final int w, final int h, final boolean isSelected)
		{
			g.setColor(Color.LIGHT_GRAY);
			switch (tabPlacement)
			{
				case LEFT:
					g.drawRect(x + 1, y + 1, w - 1, h - 3);
					break;
				case BOTTOM:
					g.drawRect(x + 1, y, w - 3, h - 1);
					break;
				case RIGHT:
					// For right-placed tabs, as used by this dialog, only a line along the bottom
					// edge is drawn, separating stacked tabs instead of boxing them.
					g.drawLine(x + 1, y + h - 2, x + w - 3, y + h - 2);
					break;
				case TOP:
				default:
					g.drawRect(x + 1, y + 1, w - 3, h - 1);
			}
		}

		/**
		 * Left empty so no focus rectangle is painted on any tab.
		 */
		@Override
		protected void paintFocusIndicator(final Graphics g, final int tabPlacement, final Rectangle[] rects, final int tabIndex, final Rectangle iconRect, final Rectangle textRect,
				final boolean isSelected)
		{
		}
	}
}
