/*
 * Builds the Swing actions that work on one named gradient palette held by the root gradient
 * palette manager. These actions toggle grays, symmetry and threshold mode, load and save the
 * palette as XML, open the palette editor, and copy or link the palette to the palettes of other
 * sources. createColorMapActionsManager builds a ColorMapActionsManager, whose constructor
 * resolves the palette by name and calls createAction for each allowed id. Each action keeps the
 * manager and the palette name, and on every run it looks the palette up again through
 * getGradientPalette. Most actions wrap their change in stopRedraw and startRedrawAndRedraw on the
 * shared graphic bag, then call update, which reinitialises the palette. Static helpers fit a
 * palette's range and thresholds to new bounds, and a static initializer installs a debug listener
 * on GradientPaletteEx when none is set.
 */
package fr.callarex.application;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.graphic.PaletteAdapter;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.graphic.implextend.PaletteAdapterImplEx;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.ralbetor.palette.gradientpalette.GradientSegmentXml;
import fr.ralbetor.palette.gradientpalette.GradientpaletteFactory;
import fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.ralbetor.xml.swingutil.XmlFileChooserReadWrite;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.callarex.managergradientpaletteextend.ManagerGradientPaletteEx;
import fr.callarex.paletteeditor.GradientPaletteFileChooser;
import fr.callarex.paletteeditor.PaletteEditor;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanagerextend.SourceEx;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.SourceREx;
import fr.callarex.sourceselector.SourceSelectorDialog;
import fr.callarex.sourceselector.SourceSelectorPanel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class GradientPaletteUtil
{

	/**
	 * Resource bundle keyed on this class; it supplies every action name, dialog title and warning
	 * text used below.
	 */
	static DresourceBundle res = DresourceBundle.getBundle(GradientPaletteUtil.class);

	private transient XmlFileChooserReadWrite xmlFsrw = XmlFileChooserReadWrite.getInstance();

	/**
	 * Action ids double as indexes: createActions loops from 0 to ACTION_NB, and createAction and
	 * getAction switch on them. A new action needs an id below ACTION_NB, with ACTION_NB raised,
	 * and a case in both switches.
	 */
	public static final int ACTION_switchColorsGrays = 0;
	public static final int ACTION_switchSymetricOrNot = 1;
	public static final int ACTION_switchModeSeuilOrNot = 2;
	public static final int ACTION_load = 3;
	public static final int ACTION_save = 4;
	public static final int ACTION_edit = 5;
	public static final int ACTION_copy = 6;
	public static final int ACTION_link = 7;
	public static final int ACTION_NB = 8;

	// Icon---------------------------------------------------------
	private Icon switchColorsGraysActionIcon = null;
	/**
	 * Filled lazily by loadIcons; a field stays null when its image resource is absent, and the
	 * action then shows no icon.
	 */
	private Icon switchSymetricOrNotActionIcon = null;
	private Icon switchModeSeuilOrNotActionIcon = null;
	private Icon loadActionIcon = null;
	private Icon saveActionIcon = null;
	private Icon editActionIcon = null;
	private Icon copyActionIcon = null;
	private Icon linkActionIcon = null;

	// ====================================================================

	private void loadIcons()
	{
		// The grays icon serves as the "already loaded" marker. If that one image is missing,
		// every action constructor repeats all the lookups, which is harmless because each lookup
		// only reassigns a field.
		if(switchColorsGraysActionIcon != null)
		{
			return;
		}
		// ClassLoader.getResource takes paths relative to the classpath root, so the path has no
		// leading slash.
		ClassLoader cl = this.getClass().getClassLoader();
		String resourcePath = "fr/callarex/images/";
		URL url = cl.getResource(resourcePath + "palSwitchColorsGrays.gif");
		if(url != null)
		{
			switchColorsGraysActionIcon = new ImageIcon(url);
		}
		url = cl.getResource(resourcePath + "palSwitchSymetricOrNot.gif");
		if(url != null)
		{
			switchSymetricOrNotActionIcon = new ImageIcon(url);
		}
		url = cl.getResource(resourcePath + "palTransparence.gif");
		if(url != null)
		{
			switchModeSeuilOrNotActionIcon = new ImageIcon(url);
		}
		url = cl.getResource(resourcePath + "palOpen.gif");
		if(url != null)
		{
			loadActionIcon = new ImageIcon(url);
		}
		url = cl.getResource(resourcePath + "palSave.gif");
		if(url != null)
		{
			saveActionIcon = new ImageIcon(url);
		}
		url = cl.getResource(resourcePath + "palette2.png");
		if(url != null)
		{
			editActionIcon = new ImageIcon(url);
		}
		url = cl.getResource(resourcePath + "copypalette.png");
		if(url != null)
		{
			copyActionIcon = new ImageIcon(url);
		}
		url = cl.getResource(resourcePath + "copypalette.png");
		if(url != null)
		{
			linkActionIcon = new ImageIcon(url);
		}
	}

	/**
	 * Maps an id to a new action instance. Copy and link read the manager's acquisition,
	 * time-of-flight and suffix values once, here, so the manager must hold them before this call;
	 * its constructor sets them before calling createActions. An id outside 0..7 throws
	 * IllegalStateException.
	 */
	public DAbstractAction createAction(int actionId,
										ColorMapActionsManager manager,
										String nameGradient) throws AppliException, PropertyVetoException
	{
		ColorMapAction action = null;
		switch(actionId)
		{
		case ACTION_switchColorsGrays:
			action = new SwitchColorsGraysAction();
			break;
		case ACTION_switchSymetricOrNot:
			action = new SwitchSymetricOrNotAction();
			break;
		case ACTION_switchModeSeuilOrNot:
			action = new SwitchModeSeuilOrNotAction();
			break;
		case ACTION_load:
			action = new LoadAction();
			break;
		case ACTION_save:
			action = new SaveAction();
			break;
		case ACTION_edit:
			action = new EditAction();
			break;
		case ACTION_copy:
			action = new CopyAction(manager.isAcquisitionMode(), manager.isTimeOfFlightMode(), manager.getPaletteSuffix());
			break;
		case ACTION_link:
			action = new LinkAction(manager.isAcquisitionMode(), manager.isTimeOfFlightMode(), manager.getPaletteSuffix());
			break;
		default:
		{
			throw new IllegalStateException("unexpected actionId " + actionId);
		}
		}
		// The manager and palette name are injected after construction, because the constructors
		// take none of them.
		action.setColorMapActionsManager(manager);
		action.setGradientName(nameGradient);
		return action;
	}

	/**
	 * Base of every palette action: it holds the owning manager and the palette name that each run
	 * resolves again. Its doActionPerformed does nothing, and subclasses override it.
	 */
	public class ColorMapAction extends DAbstractAction
	{

		private ColorMapActionsManager manager;
		protected String gradientName = null;

		public void setColorMapActionsManager(ColorMapActionsManager manager)
		{
			this.manager = manager;
		}

		public void setGradientName(String gradientName) throws AppliException, PropertyVetoException
		{
			this.gradientName = gradientName;
		}

		@Override
		protected void doActionPerformed(ActionEvent e)
		{
		}

		/**
		 * Refresh step that the subclasses run in their finally blocks. It resolves the palette
		 * named s, runs updateAccessibility, then updateViewers, which calls initialize on the
		 * palette. Errors are reported through process and not thrown, so the caller's finally
		 * block still reaches its redraw call.
		 */
		public void update(ActionEvent e, String s)
		{
			try
			{
				GradientPaletteEx gradient = getGradientPalette(s);

				updateAccessibility(e);
				updateViewers(gradient);
			}
			catch(AppliException ae)
			{
				ae.process();
			}
			catch(PropertyVetoException pve)
			{
				(new AppliException(pve)).process();
			}
		}

		/**
		 * Resolves the palette through the action's own gradientName, not the name passed to
		 * update, and reads its symmetry and logarithmic flags.
		 */
		public void updateAccessibility(ActionEvent e)
		{
			try
			{
				GradientPaletteEx gradient = getGradientPalette(gradientName);
				boolean symetrique = gradient.getSymetrique();
				boolean aucuneTransfo = !gradient.getLogarithmic();
				
				// getAction returns null when createActions left the symmetry action out, which
				// happens for palettes whose first dimension id is D_profondeurNum or whose name
				// starts with SourceCF.
				DAbstractAction actionSymetricOrNot = manager.getAction(ACTION_switchSymetricOrNot);
				if(actionSymetricOrNot != null)
				{
					return;
				}			
			}
			catch(AppliException ae)
			{
				ae.process();
			}
			catch(PropertyVetoException pve)
			{
				(new AppliException(pve)).process();
			}
		}
	}

	/**
	 * Switch values on range and on seuil between negative and positive
	 */
	private class SwitchSymetricOrNotAction extends ColorMapAction
	{
		SwitchSymetricOrNotAction()
		{
			super();
			// loadIcons must run before putValue, or the icon field would still be null here.
			loadIcons();
			putValue(DAbstractAction.SMALL_ICON, switchSymetricOrNotActionIcon);

			putValue(DAbstractAction.NAME, res.getString("switchSymetricOrNotAction"));
		}

		/**
		 * Toggles symmetry. When symmetry is turned on, the origin threshold is raised to at least
		 * 0, and a max below that origin becomes Short.MAX_VALUE (32767). Example: origin -50 and
		 * max -10 become origin 0 and max 32767, while origin 100 and max 500 stay as they are.
		 * The max is stored before the origin, so the max already lies above the new origin when
		 * the origin is set.
		 */
		protected void doActionPerformed(ActionEvent e)
		{
			try
			{
				// Suspends redrawing while several palette properties change; the finally block
				// restarts it and redraws once.
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
				GradientPaletteEx gradient = getGradientPalette(gradientName);
				boolean sym = !gradient.getSymetrique();
				gradient.setSymetrique(sym);
				if(sym)
				{
					double seuilOrigine = gradient.getSeuilOrigine();
					seuilOrigine = Math.max(0, seuilOrigine);
					double seuilMax = gradient.getSeuilMax();
					if(seuilMax < seuilOrigine)
					{
						gradient.setSeuilMax(Short.MAX_VALUE);
					}
					gradient.setSeuilOrigine(seuilOrigine);
				}

			}
			catch(PropertyVetoException pe)
			{
				(new AppliException(pe)).process();
			}
			catch(Exception e1)
			{
			}
			finally
			{
				// Runs even if the lookup or a setter failed, so redrawing is always resumed.
				update(e, gradientName);
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
			}

		}
	}

	/**
	 * Switch mode seuil on or off
	 */
	private class SwitchModeSeuilOrNotAction extends ColorMapAction
	{
		SwitchModeSeuilOrNotAction()
		{
			super();
			loadIcons();
			putValue(DAbstractAction.SMALL_ICON, switchModeSeuilOrNotActionIcon);

			putValue(DAbstractAction.NAME, res.getString("switchModeSeuilOrNotAction"));
		}

		protected void doActionPerformed(ActionEvent e)
		{
			try
			{
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
				GradientPaletteEx gradient = getGradientPalette(gradientName);
				// Flips threshold mode; only the flag changes, and update then reinitialises the
				// palette.
				gradient.setModeSeuil(!gradient.getModeSeuil());

			}
			catch(PropertyVetoException pe)
			{
				(new AppliException(pe)).process();
			}
			catch(Exception e1)
			{
			}
			finally
			{
				update(e, gradientName);
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
			}

		}
	}

	/**
	 * Switch colors greys and colors
	 */
	private class SwitchColorsGraysAction extends ColorMapAction
	{
		SwitchColorsGraysAction()
		{
			super();
			loadIcons();
			putValue(DAbstractAction.SMALL_ICON, switchColorsGraysActionIcon);
			putValue(DAbstractAction.NAME, res.getString("switchColorsGraysAction"));
			
		}

		protected void doActionPerformed(ActionEvent e)
		{
			// Redraw is suspended outside the try, so the finally block always has a matching
			// restart.
			IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
			try
			{
				GradientPaletteEx gradient = getGradientPalette(gradientName);
				// Inversion couleur / gris
				boolean grays = !gradient.isGraysColorMap();
				// Palette log ?
				boolean linear = gradient.isLinearColorMap();
				// Only the switch to grays rewrites colours: each segment end becomes a grey whose
				// level is the weighted sum 0.3 R + 0.59 G + 0.11 B, truncated. Example: pure red
				// (255,0,0) gives 76.5, truncated to 76, so (76,76,76). The weights add up to 1,
				// so the level stays within 0..255. When the palette is already grey, no colours
				// change, and the earlier colours are not kept by this action.
				if(grays)
				{
					GradientSegmentXml[] g = gradient.getGradientSegmentXmls();
					for(int row = 0; row < g.length; row++)
					{
						Color color1 = g[row].getColor1();
						int lum1 = (int)(color1.getRed() * 0.3 + color1.getGreen() * 0.59 + color1.getBlue() * 0.11);
						g[row].setColor1(new Color(lum1, lum1, lum1));
						Color color2 = g[row].getColor2();
						int lum2 = (int)(color2.getRed() * 0.3 + color2.getGreen() * 0.59 + color2.getBlue() * 0.11);
						g[row].setColor2(new Color(lum2, lum2, lum2));
					}
				}
			}
			catch(Exception e1)
			{
			}
			finally
			{
				update(e, gradientName);
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
			}
		}
	}

	/**
	 * Load a gradient and initialise all viewers using this gradient
	 */
	private class LoadAction extends ColorMapAction
	{
		LoadAction()
		{
			super();
			loadIcons();
			putValue(DAbstractAction.SMALL_ICON, loadActionIcon);
			putValue(DAbstractAction.NAME, res.getString("loadAction"));
		}

		/**
		 * Loads a palette file into the existing palette in place. Segments, particular values,
		 * logarithmic and symmetry flags are copied over. The thresholds are clamped to the
		 * current range, for example with range 0..4095, a loaded origin of -100 and max of 5000
		 * become 0 and 4095. The palette object itself is never replaced, so viewers that hold it
		 * see the change.
		 */
		protected void doActionPerformed(ActionEvent e)
		{
			try
			{
				GradientPaletteEx gradient = getGradientPalette(gradientName);
				boolean attenuee = false;
				if(gradientName != null)
				{
					// The suffix is taken from the last underscore to the end, so a gradient named
					// with "_ATT" is treated as attenuated and gets checkParamAtt after loading. A
					// name without an underscore has no suffix and is not attenuated.
					int suffixStart = gradientName.lastIndexOf("_");
					String value = suffixStart < 0 ? "" : gradientName.substring(suffixStart, gradientName.length());
					if(value.equals("_ATT"))
					{
						attenuee = true;
					}
				}

				// The chooser is built from the current palette's dimension ids. A cancel returns
				// before anything changes, but the finally block still runs update and the redraw.
				GradientPaletteFileChooser fc = new GradientPaletteFileChooser(gradient.getDimensionsIds());
				int retour = fc.showOpenDialog(ApplicationServeur.getApplication().getMainComponent());
				if(retour != JFileChooser.APPROVE_OPTION)
					return;
				XmlClassLoader classLoader = new XmlClassLoader();
				HashMap publicIdMap = new HashMap();
				// Files that declare the palettedata DTD public id are parsed as if they declared
				// the gradientpalette one, so both load into the same classes.
				publicIdMap.put("-//FR.DELI//DTD palette.palettedata.gradientPalette_1_0//FR",
						"-//FR.DELI//DTD palette.gradientpalette.gradientPalette_1_0//FR");
				classLoader.setPublicIDToPublicIDMap(publicIdMap);
				XmlReader read = new XmlReader(classLoader);
				// A result of another type throws ClassCastException, which the last catch block
				// absorbs.
				GradientPaletteEx loadedGp = ((GradientPaletteEx)read.read(fc.getSelectedFile().getAbsolutePath()));
				if(loadedGp == null)
				{
					return;
				}

				// Segments and particular values are copied in separate try blocks, so a failure
				// in one still lets the rest of the settings load.
				try
				{
					GradientSegmentXml[] gradientSegmentXmls = loadedGp.getGradientSegmentXmls();
					gradient.setGradientSegmentXmls(gradientSegmentXmls);
				}
				catch(Exception e1)
				{
				}

				try
				{
					gradient.setParticularValuesXmls(loadedGp.getParticularValuesXmls());
				}
				catch(Exception e1)
				{
				}

				gradient.setLogarithmic(loadedGp.getLogarithmic());
				gradient.setSymetrique(loadedGp.getSymetrique());

				// Range bounds are ints and thresholds are doubles. Each threshold is clamped only
				// on its own side: the origin against the minimum, the max against the maximum.
				int min = gradient.getRangeMin();
				double newMin = loadedGp.getSeuilOrigine();
				if(newMin < min)
				{
					newMin = min;
				}
				gradient.setSeuilOrigine(newMin);

				int max = gradient.getRangeMax();
				double newMax = loadedGp.getSeuilMax();
				if(newMax > max)
				{
					newMax = max;
				}
				gradient.setSeuilMax(newMax);

				// Only palettes whose name ends in _ATT get checkParamAtt after loading.
				if(attenuee)
				{
					gradient.checkParamAtt();
				}

			}
			catch(PropertyVetoException pve)
			{
				// Unlike the toggle actions, these two failures are rethrown unchecked; the
				// finally block still refreshes and redraws before they leave.
				throw new AppliRuntimeException(pve);
			}
			catch(AppliException ae)
			{
				throw new AppliRuntimeException(ae);
			}
			catch(Exception e1)
			{
			}
			finally
			{
				update(e, gradientName);
				// This action does not stop redrawing at the start, so it stops here just before
				// startRedrawAndRedraw to keep the two calls paired.
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
			}
		}
	}

	/**
	 * Save the gradient into xml file
	 */
	private class SaveAction extends ColorMapAction
	{
		SaveAction()
		{
			super();
			loadIcons();
			putValue(DAbstractAction.SMALL_ICON, saveActionIcon);
			putValue(DAbstractAction.NAME, res.getString("saveAction"));
		}

		/**
		 * Writes the current palette to the chosen file. Returning early on cancel still passes
		 * through the finally block, which restarts the redraw suspended just before.
		 */
		protected void doActionPerformed(ActionEvent e)
		{
			try
			{
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
				GradientPaletteEx gradient = getGradientPalette(gradientName);
				GradientPaletteFileChooser fc = new GradientPaletteFileChooser(gradient.getDimensionsIds());
				int retour = fc.showSaveDialog(ApplicationServeur.getApplication().getMainComponent());
				if(retour != JFileChooser.APPROVE_OPTION)
					return;
				String xmlFileFullPath = fc.getSelectedFile().getAbsolutePath();
				if(xmlFileFullPath == null)
					return;
				// On rajoute l'extension si besoin :
				xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");

				XmlClassLoader classLoader = new XmlClassLoader();
				// The class loader is given the factory's DTD public id and name before the writer
				// is built on it.
				classLoader.parseDtd(GradientpaletteFactory.getDtdPublicId(), GradientpaletteFactory.getDtdName());
				XmlWriter xmlwr = new XmlWriter(classLoader);
				xmlwr.write(gradient, xmlFileFullPath);
			}
			catch(Exception ae)
			{
				(new AppliException(ae)).process();
			}
			finally
			{
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
			}
		}
	}

	/**
	 * Edit the gradient
	 */
	private class EditAction extends ColorMapAction
	{
		EditAction()
		{
			super();
			loadIcons();
			putValue(DAbstractAction.SMALL_ICON, editActionIcon);
			putValue(DAbstractAction.NAME, res.getString("PaletteEditor"));
		}

		/**
		 * Opens the palette editor on the live palette object, so edits apply to it directly. The
		 * finally block forces a stop and redraw whatever the outcome.
		 */
		protected void doActionPerformed(ActionEvent e)
		{
			try
			{
				GradientPaletteEx gradient = getGradientPalette(gradientName);

				PaletteEditor p = new PaletteEditor(gradient);
				p.setVisible(true);
			}
			catch(AppliException ae)
			{
				ae.process();
			}
			catch(PropertyVetoException pve)
			{
				(new AppliException(pve)).process();
			}
			finally
			{
				IbGraphicBagEx graphicBag = IbGraphicBagEx.getIbGraphicBag();
				graphicBag.getGraphicBag().stopRedraw();
				graphicBag.getGraphicBag().startRedrawAndRedraw(null);
			}
		}
	}

	/**
	 * Shared logic for copying and linking the palette to other sources' palettes, driven by
	 * flags. Copy: link, dual, indirect links, exclusive, not static. Link: link, exclusive,
	 * static, neither dual nor indirect. Static mode does not use this action's own palette; it
	 * works only among the selected palettes.
	 */
	private abstract class CopyActionBase extends ColorMapAction
	{
		private final boolean acquisitionMode;
		private final String paletteSuffix;
		private final boolean timeOfFlightMode;
		private final boolean linkMode;
		private final boolean dualMode;
		private final boolean selectIndirectLinks;
		private final boolean exclusiveLinkMode;
		private final boolean staticMode;

		public CopyActionBase(
			final boolean acquisitionMode,
			final boolean timeOfFlightMode,
			final String paletteSuffix,
			final boolean linkMode,
			final boolean dualMode,
			final boolean selectIndirectLinks,
			final boolean exclusiveLinkMode,
			final boolean staticMode
		)
		{
			super();
			this.acquisitionMode = acquisitionMode;
			this.paletteSuffix = paletteSuffix;
			this.timeOfFlightMode = timeOfFlightMode;
			this.linkMode = linkMode;
			this.dualMode = dualMode;
			this.selectIndirectLinks = selectIndirectLinks;
			this.exclusiveLinkMode = exclusiveLinkMode;
			this.staticMode = staticMode;
			// setEnabled here goes through the override below, which keeps the action disabled for
			// as long as time-of-flight mode is set.
			if(timeOfFlightMode){
				this.setEnabled(false);
			}

			loadIcons();

			// The subclass getters read only fields of the outer instance, so calling them from
			// this constructor works. loadIcons runs first, so the copy and link icons are already
			// set.
			putValue(DAbstractAction.SMALL_ICON, getActionIcon());

			putValue(DAbstractAction.NAME, getActionName());
		}

		/**
		 * {@inheritDoc}
		 * <p>
		 * Reste désactivée si on est en mode time of flight
		 * </p>
		 */
		@Override
		public void setEnabled(boolean newValue)
		{
			if(!this.timeOfFlightMode){
				super.setEnabled(newValue);
			} else {
				super.setEnabled(false);
			}
		}

		protected abstract String getDialogTitle();

		protected abstract String getWarningTitle();

		protected abstract String getWarningMessage();

		protected abstract String getActionName();

		protected abstract Icon getActionIcon();

		/**
		 * Flow: resolve this palette (non-static only), build the preselection, show the source
		 * dialog, optionally clear links, then copy and link. The result is only applied after the
		 * user confirms, and in non-static mode only when this palette exists.
		 */
		@Override
		protected void doActionPerformed(ActionEvent e)
		{
			GradientPaletteEx gradient = null;
			if(!this.staticMode){
				gradient = this.tryGetGradientPalette(this.gradientName);
			}

			SourceSelectorPanel.ISourceSelectionRetriever sourceSelectionRetriever = null;
			if(this.linkMode || this.dualMode){
				final GradientPaletteEx finalGradient = gradient;
				// No preselection is given when this palette cannot be found in non-static mode.
				if(finalGradient != null || this.staticMode){
					sourceSelectionRetriever = new SourceSelectorPanel.ISourceSelectionRetriever() {

						@Override
						public boolean isSelected(final int sourceIndex)
						{
							// Maps a dialog row to its palette name, which is a source id or name
							// plus the suffix. Non-static mode preselects this palette and every
							// palette linked to it; indirect links are included when
							// selectIndirectLinks is set. Static mode preselects any palette that
							// has at least one direct link.
							boolean output = false;

							String paletteName = null;
							if(!CopyActionBase.this.acquisitionMode){
								// Palette names follow the convention used everywhere in this
								// class: the SourceR id string outside acquisition mode, the
								// Source name inside it.
								paletteName = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR().getSourceRs(sourceIndex)
									.getIdString() + CopyActionBase.this.paletteSuffix;
							} else {
								paletteName = M2k.getIhmStatic().getSourceManager().getSources(sourceIndex).getNameSrc() + CopyActionBase.this.paletteSuffix;
							}

							if(!CopyActionBase.this.staticMode){
								// finalGradient is non-null here, because non-static mode only
								// builds this retriever when the palette was found.
								final GradientPaletteEx[] linked = finalGradient.getLinked(CopyActionBase.this.selectIndirectLinks);
								for(final GradientPaletteEx linkedGradient: linked){
									if(linkedGradient.getNom().equals(paletteName)){
										output = true;
									}
									if(output){
										break;
									}
								}

								if(finalGradient.getNom().equals(paletteName)){
									output = true;
								}

							} else {
								final GradientPaletteEx gradient = CopyActionBase.this.tryGetGradientPalette(paletteName);
								if(gradient != null && gradient.getLinked(false).length > 0){
									output = true;
								}
							}

							return output;
						}
					};

				}
			}

			// Both subclasses set linkMode, so an empty selection is always allowed; with link
			// updates on, it clears links without copying.
			boolean allowSelectNone = this.linkMode || this.dualMode;
			M2mJPanel customPanel = null;
			// An AtomicBoolean gives the anonymous listener a mutable holder it can capture as a
			// final local.
			final AtomicBoolean linkModeCheckBoxSelected = new AtomicBoolean(this.linkMode);
			if(this.dualMode){
				customPanel = new M2mJPanel();
				final JCheckBox linkModeCheckBox = new JCheckBox(res.getString("copypalettelinkoption"), linkModeCheckBoxSelected.get());
				linkModeCheckBox.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e)
					{
						linkModeCheckBoxSelected.set(linkModeCheckBox.isSelected());
					}
				});
				customPanel.add(linkModeCheckBox);
			}

			Object[] sources = SourceSelectorDialog.requestSelectSources(this.acquisitionMode, this.getDialogTitle(), Integer.valueOf(500),
				sourceSelectionRetriever, allowSelectNone, customPanel);
			// In dual mode the checkbox decides whether links are rewritten; otherwise linkMode
			// alone decides.
			boolean updateLinks = this.linkMode;
			if(this.dualMode){
				updateLinks = linkModeCheckBoxSelected.get();
			}
			// A null result means the dialog was cancelled. An empty selection goes on only when
			// links are updated; for example, copy with the checkbox cleared and no source
			// selected does nothing.
			if(sources != null && (updateLinks || sources.length > 0)){
				if(MJOptionPane.showConfirmDialog(null, this.getWarningMessage(), this.getWarningTitle(), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION && (gradient != null || this.staticMode)){
					IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();

					// on efface les liens précédants la copie si on est dans le mode updateLinks
					if(updateLinks){
						// Exclusive mode clears the links of every source's palette with this
						// suffix, not only this palette's. Both subclasses use exclusive mode.
						if(this.exclusiveLinkMode){
							clearAllLinks(acquisitionMode, paletteSuffix);
						} else {
							gradient.clearLinks();
						}
					}

					// Non-static mode makes one pass with this palette as the only source. Static
					// mode makes two: the first collects every selected palette as a source, the
					// second copies each target from every other collected palette and links it to
					// them. Example with A, B and C selected: sources become [C,B,A], because
					// sources are walked backwards, and A is then copied from C, then from B.
					final int numberOfPasses = this.staticMode ? 2 : 1;
					ArrayList<GradientPaletteEx> sourceGradients = new ArrayList<GradientPaletteEx>();
					if(!this.staticMode){
						sourceGradients.add(gradient);
					}
					for(int passCounter = 0; passCounter < numberOfPasses; passCounter++){
						for(int sourceIndex = sources.length - 1; sourceIndex >= 0; sourceIndex--){

							// recupération du nom de la palette de la source
							Object source = sources[sourceIndex];
							String paletteName = null;
							if(source instanceof SourceREx){
								paletteName = ((SourceREx)source).getIdString() + this.paletteSuffix;
							} else if(source instanceof SourceEx){
								paletteName = ((SourceEx)source).getNameSrc() + this.paletteSuffix;
							}

							// si la gradient palette existe ..
							if(paletteName != null){
								GradientPaletteEx originalGradientPalette = this.tryGetGradientPalette(paletteName);
								if(originalGradientPalette != null){

									// dernière passe : copie (et lien) depuis chacune des gradient palettes sources
									if(passCounter == numberOfPasses - 1){
										for(int sourceGradientIndex = 0; sourceGradientIndex < sourceGradients.size(); sourceGradientIndex++){
											GradientPaletteEx sourceGradient = sourceGradients.get(sourceGradientIndex);
											// Identity check so a palette is never copied from or
											// linked to itself; in non-static mode this palette
											// may itself be among the selected sources.
											if(sourceGradient != originalGradientPalette){
												originalGradientPalette.copyFrom(sourceGradient, true);
												if(updateLinks){
													originalGradientPalette.linkTo(sourceGradient, true);
												}
											}
										}

										// passe précédente : on garde toutes les gradient palettes comme sources
									} else {
										sourceGradients.add(originalGradientPalette);
									}
								}
							}
						}
					}
					// Restarts only what the confirmed branch stopped at its start, so the two
					// calls stay paired.
					IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
				}
			}
		}

		/**
		 * Returns null both for an unknown name and after a reported error, so callers only test
		 * for null.
		 */
		private GradientPaletteEx tryGetGradientPalette(String paletteName)
		{
			GradientPaletteEx gradientPalette = null;
			try
			{
				gradientPalette = getGradientPalette(paletteName);
			}
			catch(PropertyVetoException pve)
			{
				(new AppliException(pve)).process();
			}
			catch(AppliException ae)
			{
				ae.process();
			}
			return gradientPalette;
		}

		/**
		 * Builds the palette name of every source in the current mode with the given suffix and
		 * clears the links of each palette that exists.
		 */
		private void clearAllLinks(boolean acquisitionMode, String paletteSuffix)
		{
			String[] allGradients = null;
			if(!acquisitionMode){
				SourceR[] sourceRs = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR().getSourceRs();
				allGradients = new String[sourceRs.length];
				for(int sourceRIndex = 0; sourceRIndex < sourceRs.length; sourceRIndex++){
					allGradients[sourceRIndex] = sourceRs[sourceRIndex].getIdString() + paletteSuffix;
				}
			} else {
				Source[] sourceAs = M2k.getIhmStatic().getSourceManager().getSources();
				allGradients = new String[sourceAs.length];
				for(int sourceAIndex = 0; sourceAIndex < sourceAs.length; sourceAIndex++){
					allGradients[sourceAIndex] = sourceAs[sourceAIndex].getNameSrc() + paletteSuffix;
				}
			}
			for(String paletteName: allGradients){
				GradientPaletteEx gradientToClear = this.tryGetGradientPalette(paletteName);
				if(gradientToClear != null){
					gradientToClear.clearLinks();
				}
			}

		}
	}

	/**
	 * Copy the palette (GradientPalette xml object) to other sources
	 */
	private class CopyAction extends CopyActionBase
	{

		public CopyAction(final boolean acquisitionMode, final boolean timeOfFlightMode, final String paletteSuffix)
		{
			// Flags in order: link, dual, indirect links, exclusive, not static.
			super(acquisitionMode, timeOfFlightMode, paletteSuffix, true, true, true, true, false);
		}

		@Override
		protected String getDialogTitle()
		{
			return res.getString("copypalettetitle");
		}

		@Override
		protected String getWarningTitle()
		{
			return res.getString("copypalettewarningtitle");
		}

		@Override
		protected String getWarningMessage()
		{
			return res.getString("copypalettewarningmessage");
		}

		@Override
		protected String getActionName()
		{
			return res.getString("copyAction");
		}

		@Override
		protected Icon getActionIcon()
		{
			return copyActionIcon;
		}
	}

	/**
	 * Link the palette (GradientPalette xml object) to other sources
	 */
	private class LinkAction extends CopyActionBase
	{

		public LinkAction(final boolean acquisitionMode, final boolean timeOfFlightMode, final String paletteSuffix)
		{
			// Flags in order: link, not dual, direct links only, exclusive, static.
			super(acquisitionMode, timeOfFlightMode, paletteSuffix, true, false, false, true, true);
		}

		@Override
		protected String getDialogTitle()
		{
			return res.getString("linkpalettetitle");
		}

		@Override
		protected String getWarningTitle()
		{
			return res.getString("linkpalettewarningtitle");
		}

		@Override
		protected String getWarningMessage()
		{
			return res.getString("linkpalettewarningmessage");
		}

		@Override
		protected String getActionName()
		{
			return res.getString("linkAction");
		}

		@Override
		protected Icon getActionIcon()
		{
			return linkActionIcon;
		}
	}

	/**
	 * Initialises the range and the thresholds of the gradient palette
	 */
	public static void initFoncNumerisationParams(GradientPaletteEx g, int rangeMinPts, int rangeMaxPts, ParametresGenerauxEx pgen)
			throws AppliException
	{
		try
		{
			// Range max is set before range min
			g.setRangeMax(rangeMaxPts);
			g.setRangeMin(rangeMinPts);

			// Initialization of seuil parameters
			// Minimum value
			double smin = g.getSeuilOrigine();
			// Maximum value
			double smax = g.getSeuilMax();

			// Origin threshold > max threshold : both thresholds are reset to the range
			if(smin > smax)
			{
				// The two thresholds are crossed, so both are reset to the full range. Example:
				// range 0..1000 with origin 800 and max 300 gives origin 0 and max 1000.
				g.setSeuilMax(rangeMaxPts);
				g.setSeuilOrigine(rangeMinPts);
			}
			else
			{
				// Seuil max out of the range : reset to the maximum of the range
				if(smax > rangeMaxPts || smax < rangeMinPts)
				{
					// Each threshold outside the range is reset on its own. Example: range 0..1000
					// with origin 200 and max 1500 gives max 1000, and the origin stays 200.
					g.setSeuilMax(rangeMaxPts);
				}
				// Seuil origine out of the range : reset to the minimum of the range
				if(smin > rangeMaxPts || smin < rangeMinPts)
				{
					g.setSeuilOrigine(rangeMinPts);
				}
			}

			// Initialise la palette de couleur
			g.initialize();

		}
		catch(Exception pve)
		{
			// Any failure, including a veto from a setter, is wrapped into an AppliException for
			// the caller.
			throw new AppliException(pve);
		}
	}

	/**
	 * Resets the range and the thresholds of the gradient palette when the range changes
	 */
	public static void initRangePalette(GradientPaletteEx g, int rangeMinPts, int rangeMaxPts) throws AppliException
	{
		// Does nothing, not even initialize, when both bounds already match. Otherwise both
		// thresholds are reset to the full new range, so a palette at 0..1000 with thresholds
		// 100..900 moved to 0..2000 ends with thresholds 0..2000.
		try
		{
			// Si rangeMaxPts ou rangeMinPts sont differents on initialise les parametres de la palette
			if(g.getRangeMin() != rangeMinPts || g.getRangeMax() != rangeMaxPts)
			{
				g.setRangeMax(rangeMaxPts);
				g.setRangeMin(rangeMinPts);
				// Limit the seuil max to the maximum value (= the maximum range of the palette, the maximum color of palette)
				g.setSeuilMax(rangeMaxPts);
				// Limit the seuil origine to the minimum value (= the minimum range of the palette, the minimum color of
				// palette)
				g.setSeuilOrigine(rangeMinPts);
				// Initialise la palette de couleur
				g.initialize();
			}
		}
		catch(Exception pve)
		{
			throw new AppliException(pve);
		}
	}

	/**
	 * Creates the manager of the colour map actions of a gradient palette
	 * 
	 * @param sourceIDString
	 *            the source id, prefix of the gradient name
	 * @param paletteSuffix
	 *            the suffix of the gradient name
	 * @return the actions manager
	 */
	public ColorMapActionsManager createColorMapActionsManager(final String sourceIDString,
																final boolean acquisitionMode,
																final boolean timeOfFlightMode,
																final String paletteSuffix)
	{
		// The palette name is the source id followed by the suffix, the same naming the copy and
		// link actions use to find other sources' palettes.
		String nameGradient = sourceIDString + paletteSuffix;
		ColorMapActionsManager manager = new ColorMapActionsManager(nameGradient, acquisitionMode, timeOfFlightMode, paletteSuffix);
		return manager;

	}

	/**
	 * Manager for all the actions associated with the color map by gradient palette object Use it as the object
	 * associated to a button gradient palette
	 */
	public class ColorMapActionsManager
	{

		/**
		 * Stays null when the palette was not found or creation failed in the constructor;
		 * getActions then returns null.
		 */
		private DAbstractAction[] actions;
		private boolean acquisitionMode;
		private boolean timeOfFlightMode;
		private String paletteSuffix;

		public DAbstractAction[] getActions()
		{
			return actions;
		}

		public boolean isAcquisitionMode()
		{
			return acquisitionMode;
		}

		public boolean isTimeOfFlightMode()
		{
			return timeOfFlightMode;
		}

		public String getPaletteSuffix()
		{
			return paletteSuffix;
		}

		/**
		 * Scans the actions and matches the id by runtime class. It returns null when that action
		 * was left out, for example copy or link in time-of-flight mode. An unknown id throws only
		 * if the array has at least one element.
		 */
		public DAbstractAction getAction(int id)
		{
			DAbstractAction action = null;
			for(int i = 0; i < actions.length; i++)
			{
				action = actions[i];
				switch(id)
				{
				case ACTION_switchColorsGrays:
					if(action instanceof SwitchColorsGraysAction)
						return action;
					break;
				case ACTION_switchSymetricOrNot:
					if(action instanceof SwitchSymetricOrNotAction)
						return action;
					break;
				case ACTION_switchModeSeuilOrNot:
					if(action instanceof SwitchModeSeuilOrNotAction)
						return action;
					break;
				case ACTION_load:
					if(action instanceof LoadAction)
						return action;
					break;
				case ACTION_save:
					if(action instanceof SaveAction)
						return action;
					break;
				case ACTION_edit:
					if(action instanceof EditAction)
						return action;
					break;
				case ACTION_copy:
					if(action instanceof CopyAction)
						return action;
					break;
				case ACTION_link:
					if(action instanceof LinkAction)
						return action;
					break;
				default:
				{
					throw new IllegalStateException("unexpected action id : " + id);
				}
				}
			}
			return null;
		}

		public ColorMapActionsManager(String nameGradient,
										boolean acquisitionMode,
										boolean timeOfFlightMode,
										String paletteSuffix)
		{
			try
			{
				this.acquisitionMode = acquisitionMode;
				this.paletteSuffix = paletteSuffix;
				this.timeOfFlightMode = timeOfFlightMode;
				// The mode fields are assigned first, because createAction reads them back through
				// this manager for the copy and link actions.
				actions = createActions(this, nameGradient);
			}
			catch(AppliException ae)
			{
				ae.process();
			}
			catch(PropertyVetoException e)
			{
				(new AppliException(e)).process();
			}

		}

		/**
		 * Creates actions in id order. Copy and link are dropped in time-of-flight mode, and
		 * symmetry is dropped for D_profondeurNum or SourceCF palettes. Example: a time-of-flight
		 * palette with first dimension D_profondeurNum keeps ids 0, 2, 3, 4 and 5, giving five
		 * actions. An unknown palette name gives null instead of an array.
		 */
		private DAbstractAction[] createActions(ColorMapActionsManager manager, String nameGradient) throws AppliException,
				PropertyVetoException
		{
			GradientPaletteEx gradient = getGradientPalette(nameGradient);
			if(gradient == null)
				return null;

			ArrayList<Integer> actionIDs = new ArrayList<Integer>();
			for(int i = 0; i < ACTION_NB; i++)
			{
				if((i == ACTION_copy || i == ACTION_link) && manager.isTimeOfFlightMode()){
					continue;
				}
				if(i != ACTION_switchSymetricOrNot || (!gradient.getDimensionsIds(0).equals("D_profondeurNum")
						&& !gradient.getNom().startsWith("SourceCF"))){
					actionIDs.add(i);
				}
			}

			// The array is sized from the filtered list, so its length matches the number of kept
			// ids.
			int nbAct = actionIDs.size();
			DAbstractAction[] actions = new DAbstractAction[nbAct];
			int numAction = 0;
			for(int i: actionIDs)
			{
				DAbstractAction action = createAction(i, manager, nameGradient);
				actions[numAction++] = action;
			}
			return actions;
		}
	}

	/**
	 * Replaces the gradient with the given name in the gradient palette manager
	 * 
	 * @param nameGradient
	 *            the name of the gradient
	 * @param gradient
	 *            the new gradient
	 */
	private void updateGradientPalette(String nameGradient, GradientPaletteEx gradient) throws AppliException, PropertyVetoException
	{
		// In the settings list, the first palette with a matching name is replaced by the given
		// one. The acquisition list is looked at only when gradient is null.
		ManagerGradientPaletteEx m = ManagerGradientPaletteEx.getRootManagerGradientPalette();
        // Reglage mode
		if(m.getGradientPaletteSourceReglage() != null){

			for(int i = 0; i < m.getGradientPaletteSourceReglage().getGradientPalettesLength(); i++)
			{
				GradientPaletteEx p = (GradientPaletteEx)m.getGradientPaletteSourceReglage().getGradientPalettes(i);

				if(p.getNom().equals(nameGradient))
				{
					m.getGradientPaletteSourceReglage().setGradientPalettesAt(gradient, i);
					break;
				}
			}
		}
		// Acqui mode
		if(gradient == null){
			if(m.getGradientPaletteSourceAcqui() != null){
				for(int i = 0; i < m.getGradientPaletteSourceAcqui().getGradientPalettesLength(); i++)
				{
					GradientPaletteEx p = (GradientPaletteEx)m.getGradientPaletteSourceAcqui().getGradientPalettes(i);

					if(p.getNom().equals(nameGradient))
					{
						m.getGradientPaletteSourceAcqui().setGradientPalettesAt(gradient, i);
						gradient = p;
						break;
					}
				}
			}
		}
	}

	/**
	 * Get the gradient with a given name
	 * 
	 * @param nameGradient
	 *            the name of the gradient
	 * @return the gradient, or null if none has this name
	 */
	private GradientPaletteEx getGradientPalette(String nameGradient) throws AppliException, PropertyVetoException
	{
		// Searches the settings list first, then the acquisition list, and keeps the first name
		// match. It returns null when neither list holds the name or neither list exists.
		GradientPaletteEx gradient = null;
		ManagerGradientPaletteEx m = ManagerGradientPaletteEx.getRootManagerGradientPalette();
        // Reglage mode
		if(m.getGradientPaletteSourceReglage() != null){

			for(int i = 0; i < m.getGradientPaletteSourceReglage().getGradientPalettesLength(); i++)
			{
				GradientPaletteEx p = (GradientPaletteEx)m.getGradientPaletteSourceReglage().getGradientPalettes(i);

				if(p.getNom().equals(nameGradient))
				{
					gradient = p;
					break;
				}
			}
		}
		// Acqui mode
		if(gradient == null){
			if(m.getGradientPaletteSourceAcqui() != null){
				for(int i = 0; i < m.getGradientPaletteSourceAcqui().getGradientPalettesLength(); i++)
				{
					GradientPaletteEx p = (GradientPaletteEx)m.getGradientPaletteSourceAcqui().getGradientPalettes(i);

					if(p.getNom().equals(nameGradient))
					{
						gradient = p;
						break;
					}
				}
			}
		}
		return gradient;
	}

	/**
	 * Update viewers using the current gradient
	 * 
	 * @param gp
	 *            the current gradient
	 */
	private void updateViewers(GradientPaletteEx gp)
	{
		// réinitialise la palette
		gp.initialize();
	}

	// ====================================================================
	// Debug de la palette
	// ====================================================================

	static ActionListener debugPalette = new ActionListener()
	{
		// Dispatches on the event's command string and source type; an event matching none of the
		// three pairs is ignored.
		public void actionPerformed(ActionEvent e)
		{
			if(e.getActionCommand().equals("initialize")  && e.getSource() instanceof GradientPalette)
			{
				monitorInitialize((GradientPalette) e.getSource());
			}
			if(e.getActionCommand().equals("creerTableauInt")  && e.getSource() instanceof PaletteAdapterImplEx)
			{
				monitorCreerTableauInt((PaletteAdapterImplEx) e.getSource());
			}
			if(e.getActionCommand().equals("draw")  && e.getSource() instanceof PaletteAdapter)
			{
				monitorDraw((PaletteAdapter) e.getSource());
			}
		}

		/**
		 * 
		 * @param g = GradientPalette dont on veut afficher le nom, les bornes des rangemin et rangemax, le seuil d'origine et le seuilmax lorsque la palette est initialisée.
		 */
		public synchronized void monitorInitialize(GradientPalette g)
		{
            // Logs the range and thresholds only for names containing 2_A_D after their first
            // character. indexOf > 0 means a name that starts with the pattern is not logged.
            MonitorDebug debug = MonitorDebug.getInstanceMonitor("DebugTableModel");
            String name = g.getNom();
            if(name == null)
            	return;
            // uniquement pour la palette dont le nom contient ce motif
            if(name.indexOf("2_A_D") > 0)
            {
				int maxR = g.getRangeMax();
				int minR = g.getRangeMin();
				double seuilMax = g.getSeuilMax();
				double seuilOri = g.getSeuilOrigine();
                debug.Info(String.format("min range: %6d   max range: %6d  ", minR, maxR)).param(name);
                debug.Info(String.format("seuil Ori: %8.1f seuil max: %8.1f", seuilOri, seuilMax)).param(name);            	
            }
		}

		/**
		 * 
		 * @param g = PaletteAdapterImplEx dont on veut afficher le nom, le min et le max.
		 * Appelé depuis la méthode creerTableauInt
		 */
		public synchronized void monitorCreerTableauInt(PaletteAdapterImplEx g)
		{
            // Same name filter as monitorInitialize; logs the adapter's min and max when its int
            // table is built.
            MonitorDebug debug = MonitorDebug.getInstanceMonitor("DebugTableModel");
            String name = g.getName();
            if(name == null)
            	return;
            // uniquement pour la palette dont le nom contient ce motif
            if(name.indexOf("2_A_D") > 0)
            {
				double seuilMax = g.getMax();
				double seuilMin = g.getMin();
				debug.Info(String.format("      min: %8.1f       max: %8.1f",  seuilMin, seuilMax)).param(name);
            }            	

		}

		/**
		 * 
		 * @param g = PaletteAdapter dont on veut afficher le nom, le min et le max.
		 * Appelé depuis la méthode draw
		 */
		public synchronized void monitorDraw(PaletteAdapter g)
		{
            // Same filter and output as monitorCreerTableauInt, triggered by draw events.
            MonitorDebug debug = MonitorDebug.getInstanceMonitor("DebugTableModel");
            String name = g.getName();
            if(name == null)
            	return;
            // uniquement pour la palette dont le nom contient ce motif
            if(name.indexOf("2_A_D") > 0)
            {
				double seuilMax = g.getMax();
				double seuilMin = g.getMin();
				debug.Info(String.format("      min: %8.1f       max: %8.1f",  seuilMin, seuilMax)).param(name);
            }            	

		}

	};

	/**
	 * Runs once when this class is first initialised. It installs the listener only if none is
	 * already set, so a listener assigned earlier is kept.
	 */
	static
	{
		// si aucun debugPalette n'est encore défini dans GradientPaletteEx, on y met celui-ci
		if(GradientPaletteEx.debugPalette == null)
		{
			GradientPaletteEx.debugPalette = debugPalette;
		}
	}

}
