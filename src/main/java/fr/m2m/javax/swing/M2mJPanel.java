package fr.m2m.javax.swing;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.Application;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.ibswing.IbJComboBox;
import fr.ralbetor.java.io.DFile;
import fr.m2m.accountextend.UsersAccountManagerEx;
import fr.m2m.application.main.M2kButtonTreeNodeElement;
import fr.m2m.java.io.M2mSerializable;
import fr.m2m.lib.java.util.M2mSerializer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.LayoutManager;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Classe des jPanel de l'application M2Cat.
 */
public class M2mJPanel extends JPanel implements M2mSerializable {
	
	/**
	 * Created lazily by savePanel, loadPanel and doAnd, and transient so it is never written out
	 * with the panel.
	 */
	protected transient M2mSerializer m2mSerialiser = null;
	
	private transient M2mPropertiesInspector m2mPropertiesInspector = null;	//gestion de l'affichage des propriĂŠtĂŠs
		
	/**
	 * Name of the preferences file for this panel; while it is null, load() and save() return
	 * false and touch no file.
	 */
	protected transient String panelId = null;	//ClĂŠ identifiant la fenĂŞtre dans le but de la retrouver 
																				//pour recharger les paramĂ¨tres modifiĂŠs par l'utilisateur			

	//PropriĂŠtĂŠs qui seront enregistrĂŠes en tant que prĂŠfĂŠrence de l'utilisateur
	private boolean m2mVisible = true;	//Permet d'appliquer une visibilitĂŠ autonome
	private boolean m2mEnabled = true;	//actif ou non
	private final Color m2mBackground = null;	//Couleur d'arriĂ§re plan
	private Color m2mForeground = null;	//Couleur de texte
	private Font m2mFont = null;	//pour changer la police de caractĂ¨re
	
	/**
	 * Last non-zero preferred size taken when the panel was hidden, so it can be put back when the
	 * panel is shown again.
	 */
	private Dimension memoDimension = null; // mĂŠmorisation de la taille de la fenĂŞtre
	
	/**
	 * constructeur standard
	 * double buffering activ: isDoubleBuffered = true
	 */
	public M2mJPanel() {
		super();
		initBackGround();
	}
	
	
	/**
	 * 
	 * @param isDoubleBuffered double buffering activĂŠ ?
	 */	
	public M2mJPanel(boolean isDoubleBuffered) {
	    super(isDoubleBuffered);
		initBackGround();
	}
	
	/**
	 * 
	 * @param layout
	 */
	public M2mJPanel(LayoutManager layout) {
		super(layout);
		initBackGround();
	}

	
	/**
	 * 
	 * @param layout
	 * @param isDoubleBuffered	double buffering activĂŠ ?
	 */
	public M2mJPanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		initBackGround();
	}
	
	/**
	 * Every constructor ends here, so each panel starts with the shared light grey
	 * backgroundColor.
	 */
	public void initBackGround() {
		setBackground(backgroundColor);		
	}
	
	/**
	 * 
	 * @param is_editable
	 */
	public void setEditable(boolean is_editable) {
		doEditable(this, is_editable);
		JTextComponent textComponent = new JTextField();		
		textComponent.setEditable(true);

	}
	
	/**
	 * Active ou dĂŠsactive le composant ainsi que ces enfants
	 * @param container
	 * @param is_editable
	 */
	private void doEditable(Container container, boolean is_editable) {
		if (container == null) return;
		if (container instanceof JTextComponent) {
			JTextComponent jTextComponent = (JTextComponent)container;
			jTextComponent.setEditable(is_editable);
		}
		int nbComponent = container.getComponentCount();
		for(int i=0; i< nbComponent; i++) {
			Component comp = container.getComponent(i);
		
			if (comp instanceof Container) {
				Container containerChild = (Container)comp;
				doEditable(containerChild, is_editable);
			}
		}
	}
	
	/**
	 * Active ou dĂŠsactive le composant ainsi que ces enfants
	 * @param container
	 * @param is_editable
	 */
	private void doEnabled(Container container, boolean is_editable) {
		if (container == null) return;
		if (container instanceof SelfActionEnable) return;
		container.setEnabled(is_editable);
		int nbComponent = container.getComponentCount();
		for(int i=0; i< nbComponent; i++) {
			Component comp = container.getComponent(i);
			if (comp instanceof Container) {
				Container containerChild = (Container)comp;
				doEnabled(containerChild, is_editable);
			}
		}
	}
	
	/**
	 * Keeps m2mEnabled in step with the Swing flag, so the saved preference follows a plain
	 * setEnabled call too.
	 */
	public void setEnabled(boolean b) {
		m2mEnabled = b;
		super.setEnabled(b);
	}
	
	/**
	 * Ajoute l'ĂŠditeur des propriĂŠtĂŠs de composant pour ce panel et tous les composants compris dans ce panel.
	 * @param comp
	 */
	public void addPropertiesEditor(Component comp) {
		if (!UsersAccountManagerEx.isModePreparateur()) {
			removePropertiesEditor(comp);
			return;
		}
		if (m2mPropertiesInspector == null) {
			m2mPropertiesInspector = new M2mPropertiesInspector();
		}
		m2mPropertiesInspector.createPropertiesEditor(comp);
				
	}
	
	/**
	 * Supprime le panneau d'ĂŠdition des propriĂŠtĂŠs du composant pour ce panel et tous les composants compris dans ce panel.
	 * @param comp
	 */
	public void removePropertiesEditor(Component comp) {
		if (m2mPropertiesInspector != null) m2mPropertiesInspector.destroyPropertiesEditor(comp);
		m2mPropertiesInspector = null;
	}
	
	/**
	 * Ajoute l'ĂŠditeur des propriĂŠtĂŠs pour ce panel et tous les composants compris dans ce panel.
	 */
	public void addPropertiesEditor() {
		removePropertiesEditor();
		
		if (!UsersAccountManagerEx.isModePreparateur()) {
			return;
		}
		
		if (m2mPropertiesInspector == null) m2mPropertiesInspector = new M2mPropertiesInspector();
		m2mPropertiesInspector.createPropertiesEditor(this);		
	}
	
	/**
	 * Supprime le panneau d'ĂŠdition des propriĂŠtĂŠs pour ce panel et tous les composants compris dans ce panel.
	 */
	public void removePropertiesEditor() {
		if (m2mPropertiesInspector != null) m2mPropertiesInspector.destroyPropertiesEditor(this);
		m2mPropertiesInspector = null;
	}
	
	public boolean isM2mEnabled() {
		return m2mEnabled;
	}
	
	public boolean isM2mVisible() {
		return m2mVisible;
	}
	
	/**
	 * DĂŠsactive ou active tous les coposants compris dans ce panneau.
	 * @param is_enabled
	 */
	public void setM2mEnabled(boolean is_enabled) {
		this.m2mEnabled = is_enabled;
		super.setEnabled(m2mEnabled); // appel de la mĂŠthode de JPanel
		initAllEnabled(this, m2mEnabled);
		
	}
	
	/**
	 * 
	 * @param is_visible
	 */
	public void setM2mVisible(boolean is_visible) {
		this.m2mVisible = is_visible;
		initAllVisible(m2mVisible);		
			
	}
	
	/**
	 * Importe les paramĂ¨tres de visualisations.
	 */
	public boolean load() {
		if (panelId == null) return false;
		try {
			loadAndUpdate(panelId);
			// Clears the preferred size so the layout computes it again after the loaded
			// visibility has been applied.
			setPreferredSize(null);
			return true;
		}
		catch (RuntimeException ex) {
			new AppliException(ex).process();
			return false;
		}
	}	

	/**
	 * Exporte les paramĂ¨tres de visualisations.
	 */
	public boolean save() {
		if (panelId == null) return false;
		try {
			savePanel(panelId);
			return true;
		}
		catch (RuntimeException ex) {
			new AppliException(ex).process();
			return false;
		}
	}	

	
	/**
	 * Joint l'ĂŠtat de ce panneau avec celui passĂŠ en argument.
	 * @param M2mJPanel dont les paramĂ¨tres rĂŠsultent de l'import des diffĂŠrents niveaux de profil.
	 */
	public void doAnd(M2mJPanel m2mJPanel) {
		setM2mEnabled(isM2mEnabled() && m2mJPanel.isM2mEnabled());
		setM2mVisible(isM2mVisible() && m2mJPanel.isM2mVisible());
	}
	
	public Color getM2mBackground() {
		if (m2mBackground == null) return super.getBackground();
		return m2mBackground;
	}
	
	/**
	 * 
	 * @param fg
	 */
	public void setM2mForeground(Color fg) {
		m2mForeground = fg;		
		super.setForeground(fg);
		initAllPanelForeground(this, m2mForeground);
		
	}
	
	public Color getM2mForeground() {
		if (m2mForeground == null) return super.getForeground();
		return m2mForeground;
	}
	
	public Font getM2mFont() {
		if (m2mFont == null) return super.getFont();
		return m2mFont;
	}
	
	/**
	 * 
	 * @param font
	 */
	public void setM2mFont(Font font) {
		m2mFont = font;
		super.setFont(font);
		initAllFont(this, m2mFont);
		
	}
	
	/**
	 * Applique les mĂŞmes propriĂŠtĂŠs de visibilitĂŠ/activation du panneau Java source.
	 * @param panelSrc
	 */
	public void setEqualTo(JPanel panelSrc) {
		if (panelSrc == null) return;
		try {
			BeanInfo beanInfosSrc = Introspector.getBeanInfo(panelSrc.getClass());
			BeanInfo beanInfosDest = Introspector.getBeanInfo(this.getClass());
			PropertyDescriptor[] propertyDescriptorSrc = beanInfosSrc.getPropertyDescriptors();
			if (propertyDescriptorSrc == null) return;
			PropertyDescriptor[] propertyDescriptorDest = beanInfosDest.getPropertyDescriptors();
			if (propertyDescriptorDest == null) return;
			Method readMethod;
			Method writeMethod;
			String readMethodName = null;
			String writeMethodName = null;
			for (int i=0; i<propertyDescriptorSrc.length; i++) {
				readMethod = propertyDescriptorSrc[i].getReadMethod();
				if (readMethod == null) continue;
				
				if (!isMethodSupported(readMethod.getName())) continue;
				
				readMethodName = readMethod.getName();
				
				//recherche la mĂŠthode correspondante pour le panneau de destination
				for (int j=0; j<propertyDescriptorDest.length; j++) {
					writeMethod = propertyDescriptorDest[j].getWriteMethod();
					if (writeMethod == null) continue;
						
					if (!isMethodSupported(writeMethod.getName())) continue;
						
					writeMethodName = writeMethod.getName();
					if (isSetMethod(readMethodName, writeMethodName)) {
						try {
							Object returnValue = readMethod.invoke(panelSrc, (Object[])null);
							writeMethod.invoke(this, new Object[]{returnValue});
							// Stops at the first matching setter, so each source property is
							// written at most once.
							break;
						}
						catch (Exception e) {
							throw new AppliRuntimeException(e);
						}
					}
				}
			}
				
		}
		catch (IntrospectionException e) {
			throw new AppliRuntimeException(e);
		}
	}
	
	
	/**
	 * Strips "get" (3 characters) or "is" (2 characters) from the getter and "set" (3 characters)
	 * from the setter, then compares the rest. Example: "isM2mVisible" gives "M2mVisible", which
	 * matches "setM2mVisible". Names here have already passed isMethodSupported, so they hold at
	 * least four characters.
	 */
	private boolean isSetMethod(String readMethodName, String writeMethodName) {
		String getPreffix = "get";
		int getLn = getPreffix.length();
		String setPreffix = "set";
		int setLn = setPreffix.length();
		String isPreffix = "is";
		int isLn = isPreffix.length();
		
		String subReadMethGet = readMethodName.substring(getLn);
		String subReadMethIs = readMethodName.substring(isLn);
		String subWriteMethSet = writeMethodName.substring(setLn);
		if (subWriteMethSet.equals(subReadMethGet) || subWriteMethSet.equals(subReadMethIs)) return true;
		return false;
	}
	
	private boolean isMethodSupported(String methodeName) {
		// Index > 0 requires "M2m" after a prefix: "getM2mFont" (index 3) passes, while a name
		// that starts with "M2m" does not.
		if (methodeName.indexOf("M2m") > 0) return true;
		return false;		
	}
	
	protected boolean isPropertySupported(String propertyName) {
		if (propertyName.indexOf("m2m") < 0 
				&& propertyName.indexOf("font") < 0 	&& propertyName.indexOf("background") < 0
				&& propertyName.indexOf("foreground") < 0) return false;
		return true;
	}
	
	private void initAllPanelForeground(Container source, Color color) {
		int nbComponent = source.getComponentCount();
		for(int i=0; i< nbComponent; i++) {
			Component comp = source.getComponent(i);
			if (comp == null) continue;
			if (comp instanceof M2mJPanel) {
				M2mJPanel pan = (M2mJPanel)comp;
				// Sets the Swing property directly and then through setM2mForeground, which also
				// records the colour and goes on down that panel's own tree.
				comp.setForeground(color);
				pan.setM2mForeground(color);
			}
			else {
				comp.setForeground(color);
			}
			if (comp instanceof Container) {
				initAllPanelForeground((Container)comp, color);
			}
		}		
	}

	private void initAllFont(Container source, Font font) {
		int nbComponent = source.getComponentCount();
		for(int i=0; i< nbComponent; i++) {
			Component comp = source.getComponent(i);
			if (comp == null) continue;
			if (comp instanceof M2mJPanel) {
				M2mJPanel pan = (M2mJPanel)comp;
				comp.setFont(font);
				pan.setM2mFont(font);
			}
			else {
				comp.setFont(font);
				// Warning : set the UI for the IbJComboBox class
				if (comp instanceof IbJComboBox) {
					IbJComboBox j = (IbJComboBox)comp;
					// A font change needs updateUI; the M2M combo UI would be lost by that call,
					// so it is put back straight afterwards.
					if (j.getUI() instanceof IbJComboBox.WindowsComboBoxUIM2M) {
						j.updateUI();
						j.setUIM2M();
					} else {
						j.updateUI();
					}
				}
			}
			if (comp instanceof Container) {
				initAllFont((Container)comp, font);
			}
		}		
		
	}
	
	private void initAllEnabled(Container source, boolean enabled) {
		// The loop walks the children of this panel, not those of source; source only receives
		// setEnabled.
		int nbComponent = this.getComponentCount();
		if (source instanceof SelfActionEnable) return;
		source.setEnabled(enabled);
		for(int i=0; i< nbComponent; i++) {
			Component comp = this.getComponent(i);
			if (comp == null) continue;
			if (comp instanceof M2mJPanel) {
				M2mJPanel pan = (M2mJPanel)comp;
				pan.setEnabled(enabled);
				pan.setM2mEnabled(enabled);
			}
			if (comp instanceof Container) {
				doEnabled((Container)comp, enabled);
			}
		}
		// Old value is !enabled so the event always fires, even when the state is unchanged; the
		// parent gets the same event.
		firePropertyChange("m2mEnabled", !enabled, enabled);		
		Container parent = getParent();
		if (parent != null && parent instanceof JComponent) {
			((JComponent)parent).firePropertyChange("m2mEnabled", !enabled, enabled);
		}				
	}
	
	private void initAllVisible(boolean visible) {
		try {
			// Only a non-zero size is remembered, and only when hiding, so showing the panel again
			// restores the last real size.
			Dimension dimension = this.getPreferredSize(); 
			if (dimension != null && !visible) {
				if (dimension.getWidth() != 0.0 && dimension.getHeight() != 0.0) {
					memoDimension = dimension;
				}
			}
		}
		catch (RuntimeException ex) {}
		
		// Gestion du cas des menus niveau 1
		if (this instanceof M2kButtonTreeNodeElement && UsersAccountManagerEx.isModeOperateur()) {
			super.setVisible(visible);	// appel la méthode de JPanel
			return;
		}
		
		int nbComponent = this.getComponentCount();
		for(int i=0; i< nbComponent; i++) {
			Component comp = this.getComponent(i);
			if (comp == null) continue;
			if (comp instanceof M2mJButton) {
				((M2mJButton)comp).setM2mVisible(visible);
			}
			else {
				comp.setVisible(visible);
			}
		}
		
		Container parent = getParent();
		if (!visible) {
			// In operator mode a hidden tab is removed from its JTabbedPane outright; in preparer
			// mode the panel keeps its size so it can still be edited.
			if (parent instanceof JTabbedPane && UsersAccountManagerEx.isModeOperateur()) {	// Suppression d'un onglet.
				((JTabbedPane)parent).remove(this);				
			} else if (UsersAccountManagerEx.isModePreparateur()) { // Gestion statut visible.
				if (memoDimension != null) {
					this.setMinimumSize(memoDimension);
					this.setPreferredSize(memoDimension);
					
				}
			}
		}
		else {
			if (memoDimension != null) {
				this.setPreferredSize(memoDimension);
				this.setMinimumSize(memoDimension);
			}			
		}
				
		firePropertyChange("m2mVisible", !visible, visible);		
		if (parent != null && parent instanceof JComponent) {
			((JComponent)parent).firePropertyChange("m2mVisible", !visible, visible);
		}				
	}
	
	
	/**
	 * Enregistre le panneau sous le nom spĂŠcifiĂŠ dans le tempDEV.
	 * @param panelFileName nom du fichier qui contiendra le sĂŠrialise.
	 */
	private void savePanel(String panelFileName) {
		M2mJPanel pan = new M2mJPanel();
		pan.setEqualTo(this);
		if (m2mSerialiser == null) m2mSerialiser = new M2mSerializer();
		m2mSerialiser.doSerialize(pan, UsersAccountManagerEx.getUserScreenTmpFile(panelFileName, true));
	}
	
	
	/**
	 * DĂŠ-sĂŠrialise le panneau contenu dans le fichier spĂŠcifiĂŠ.
	 * @param panelFileName nom du fichier qui contient le sĂŠrialisĂŠ.
	 */
	private M2mJPanel loadPanel(String panelFileName) {
		// An id of -1 means there is no current user: no file is read and the application default
		// is not applied.
		long currentUserId = UsersAccountManagerEx.getCurrentUserId();
		if (currentUserId == -1) return null;
		DFile panelFile = UsersAccountManagerEx.getUserScreenFile(true, panelFileName, currentUserId, false);		
		M2mJPanel loadedUserPan = null;
		if (panelFile.exists()) {
			if (m2mSerialiser == null) m2mSerialiser = new M2mSerializer();
			loadedUserPan = (M2mJPanel)m2mSerialiser.doLoad(panelFile);
		}
		return doAnd(loadedUserPan, panelFileName);
		
	}
	
	/**
	 * After a load, do the "and" with the default panel file found in the application config directory.
	 */
	private M2mJPanel doAnd(M2mJPanel loaded, String fileShortNameWithoutExt) {
		Application application = ApplicationServeur.getApplication();
		if (application == null) return loaded;
		String appliConfigDir = application.getConfigDir();
		if (appliConfigDir == null) return loaded;
		String defaultMenuFileName = DFile.addPath(appliConfigDir, fileShortNameWithoutExt);
		defaultMenuFileName = DFile.addExtension(defaultMenuFileName, "xml");
		DFile defaultMenuFile = new DFile(defaultMenuFileName);
		if (defaultMenuFile.exists()) {
			if (m2mSerialiser == null) m2mSerialiser = new M2mSerializer();
			M2mJPanel defautLoaded = (M2mJPanel)m2mSerialiser.doLoad(defaultMenuFile);
			if (loaded == null) {
				loaded = defautLoaded;
			}
			else {
				loaded.doAnd(defautLoaded);
			}
		}
		return loaded;
	}
	
	/**
	 * Lit le fichier contenant une instance sĂŠrialisĂŠe de cette classe puis applique les paramĂ¨tres de visibilitĂŠ et d'activation de la classe-objet dĂŠsĂŠrialisĂŠé.
	 * @param panelName
	 */
	private void loadAndUpdate(String panelName) {
		M2mJPanel loadedPanel = loadPanel(panelName);
		if (loadedPanel != null) this.setEqualTo(loadedPanel);
		if (UsersAccountManagerEx.isModeOperateur()) {		
			removePropertiesEditor();
		} else {
			addPropertiesEditor();
		}
	}
	
	/**
	 * @param panelId
	 */
	public void setPanelId(String panelId) {
		this.panelId = panelId;
	}
	
	private Color nativeBackground;
	/**
	 * Ignored when keepInitialColor is set.
	 */
	public void setNativeBackground(Color bg) {
		if (!keepInitialColor ) {
			nativeBackground = bg;
			super.setBackground(bg);
		}
	}
	// returns native color if any else return background color
	public Color getNativeBackground() {
		if (nativeBackground != null)
			return nativeBackground;
		else
			return getBackground();
	}
	
	/**
	 * Recurses into the children before the component itself. A subtree rooted at an M2mJPanel
	 * with keepInitialColor set is skipped entirely; only panels, check boxes, radio buttons and
	 * buttons get the colour.
	 */
	public static void setNativeBackground( Component c, Color bgn ) {
		if ( c instanceof M2mJPanel && ((M2mJPanel)c).keepInitialColor )
			return;
		if ( c instanceof Container ) {
			Container container = (Container)c;
			int count = container.getComponentCount();
			for ( int i=0; i<count; i++ )
				setNativeBackground( container.getComponent(i), bgn );
		}
		if ( c instanceof M2mJPanel ) {
			((M2mJPanel)c).setNativeBackground(bgn);
		}
		else if ( c instanceof JPanel || c instanceof JCheckBox 
				|| c instanceof JRadioButton || c instanceof JButton ) {
			c.setBackground(bgn);
		}
	}
	
	public void setKeepInitialColor(boolean b) {
		keepInitialColor = b;
	}
	
	private boolean keepInitialColor = false;
    public static final Color backgroundColor = new Color(245,245,245);
}
