/*
 * Builds Swing popup menus listing the viewers that can be opened for one ultrasonic data source,
 * where every entry can be dragged out to create a viewer. The public createPopupMenu stores the
 * source, then dispatches on the source's owner side id (1 setting side, 2 acquisition side) to a
 * builder that reads capability flags from the source and decides which top-level entries and
 * child entries appear. With no root viewer (-1) a builder returns the full menu; with a root
 * viewer id it returns only the children tied to that viewer, or null. Each entry owns a Drag
 * holding option ids that small toggle buttons change; when a drag starts, getViewerId turns the
 * action command plus those ids into a universal viewer id, and the stored source builds an
 * EditorFactory from it. The fields m2kSource, popupMenu, numDataValue and ascanEchoDyn are
 * written by each createPopupMenu call and read later by drags, so a new call replaces the state
 * used by entries of an earlier menu.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.ndt.pluginsinterfaces.GrafcetPlugin;
import fr.m2m.application.EditorFactory;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.modelextend.M2kModel;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.m2m.multi2000.modelextend.M2kUSSource;
import fr.m2m.multi2000.monitor.MonitorObservatorMulti2000;
import fr.callarex.application.M2k;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourcemanager.TableModelSource;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

public class ViewersMenuBuilder {

	/**
	 * Every menu label is looked up here: addMenuItem uses the action command (or the given
	 * menuText) as the key, and the toggle labels, the echo word, the empty-menu message and the
	 * menu bar title use fixed keys.
	 */
	private static final DresourceBundle res = DresourceBundle
			.getBundle(ViewersMenuBuilder.class);

	/**
	 * Label of the amplitude/distance toggle when its id is AMPL_ID; the surrounding spaces widen
	 * the button so it stays easy to click inside a menu row.
	 */
	final String AMP_TEXT = "  " + res.getString("amplitude") + "  ";

	/**
	 * Label shown when the amplitude/distance toggle holds DIST_ID, and also for other ids when
	 * the cumulated peak monitor forces distance instead of depth.
	 */
	final String DIST_TEXT = "  " + res.getString("temps") + "  ";

	/**
	 * Label shown for an id other than AMPL_ID or DIST_ID, such as DEPTH_ID, unless distance is
	 * forced.
	 */
	final String DEPTH_TEXT = " " + res.getString("profondeur") + " ";

	/**
	 * Horizontal and vertical labels are fixed text, not taken from the bundle; horVertId 1 shows
	 * the first and any other value the second.
	 */
	final String HORI_TEXT = "  Horiz.   ";

	final String VERT_TEXT = "  Vertic.  ";

	/**
	 * Scroll toggle label; its colour, not its text, shows the state: black for scrollId 2 (on),
	 * grey for anything else.
	 */
	final String SCROLL_TEXT = "  Scroll  ";

	/**
	 * Labels of the sound path / depth toggle; pathDepthId 1 shows the sound path text and any
	 * other value the depth text.
	 */
	final String PATH_TEXT = "  Soundpath  ";

	final String TRUE_TEXT = "  Depth      ";

	/**
	 * Values stored in Drag.ampDistId. getViewerId only tests for AMPL_ID, so DIST_ID and DEPTH_ID
	 * both select the second viewer of each pair; setAmpDistId uses all three to pick a label.
	 */
	private final int AMPL_ID = 1;

	private final int DIST_ID = 2;

	private final int DEPTH_ID = 3;

	/**
	 * Each VIEWER_AC_ constant is at once the menu item's action command, its resource bundle key
	 * and the key getViewerId matches on, so changing a value means changing the bundle and
	 * keeping the mapping branch in step; values containing spaces must match their bundle keys
	 * exactly.
	 */
	private final static String VIEWER_AC_Ascan = "Ascan";

	private static final String VIEWER_AC_AscanEchoDyn = "AscanEchoDyn";

	private final static String VIEWER_AC_AscanCumul = "AscanCumul";

	private final static String VIEWER_AC_AscanCorrected = "AscanCorrected";

	private final static String VIEWER_AC_AscanFFT = "AscanFFT";

	private final static String VIEWER_AC_AscanJuxt = "AscanJuxt";

	private static final String VIEWER_AC_AscanMultiPeak = "AscanMultiPeak";

	private static final String VIEWER_AC_BscanElec = "BscanElec";

	private static final String VIEWER_AC_CscanElecScrolling = "CscanElecScrolling";

	private final static String VIEWER_AC_BscanElecFFT = "BscanElecFFT";

	private final static String VIEWER_AC_BscanElecEcho = "BscanElecEcho";

	private final static String VIEWER_AC_BscanElecEchoHJuxt = "BscanElecEchoHJuxt";

	private final static String VIEWER_AC_BscanElecEchoVJuxt = "BscanElecEchoVJuxt";

	private final static String VIEWER_AC_BscanElecScroll = "BscanElecScroll";

	private final static String VIEWER_AC_BscanElecScrollEchoH = "BscanElecScrollEchoH";

	private final static String VIEWER_AC_BscanElecScrollEchoHJuxt = "BscanElecScrollEchoHJuxt";

	private final static String VIEWER_AC_BscanElecScrollEchoV = "BscanElecScrollEchoV";

	private final static String VIEWER_AC_BscanElecScrollEchoVJuxt = "BscanElecScrollEchoVJuxt";

	private final static String VIEWER_AC_BscanElecScrollJuxt = "BscanElecScrollJuxt";

	private final static String VIEWER_AC_BscanElecCorrected = "BscanElecCorrected";

	private final static String VIEWER_AC_BscanElecCorrectedEchoH = "BscanElecCorrectedEchoH";

	private final static String VIEWER_AC_BscanElecCorrectedEchoHJuxt = "BscanElecCorrectedEchoHJuxt";

	private final static String VIEWER_AC_BscanElecCorrectedEchoV = "BscanElecCorrectedEchoV";

	private final static String VIEWER_AC_BscanElecCorrectedEchoVJuxt = "BscanElecCorrectedEchoVJuxt";

	private final static String VIEWER_AC_BscanElecCorrectedCAO = "BscanElecCorrectedCAO";

	private final static String VIEWER_AC_BscanElecCorrectedCAO3D = "BscanElecCorrectedCAO3D";

	private final static String VIEWER_AC_BscanElecCorrectedCAO3DSup = "BscanElecCorrectedCAO3DSup";

	private final static String VIEWER_AC_BscanElecCorrectedCAOJuxt = "BscanElecCorrectedCAOJuxt";

	private final static String VIEWER_AC_BscanElecCorrectedCAOSup = "BscanElecCorrectedCAOSup";

	private final static String VIEWER_AC_BscanElecCorrectedJuxt = "BscanElecCorrectedJuxt";

	private final static String VIEWER_AC_BscanElecCorrectedSup = "BscanElecCorrectedSup";

	private final static String VIEWER_AC_BscanElecCorrectedSalvo = "BscanElecCorrectedSalvo";

	private final static String VIEWER_AC_BscanElecCorrectedSalvoCAO3D = "BscanElecCorrectedSalvoCAO3D";

	private final static String VIEWER_AC_BscanElecCorrectedSalvoMulti = "BscanElecCorrectedSalvoMulti";

	private final static String VIEWER_AC_BscanElecCorrectedSalvoMultiCAO3D = "BscanElecCorrectedSalvoMultiCAO3D";

	private final static String VIEWER_AC_BscanElecCorrectedSalvoCumul = "BscanElecCorrectedSalvoCumul";

	private final static String VIEWER_AC_BscanElecCorrectedSalvoCumulCAO3D = "BscanElecCorrectedSalvoCumulCAO3D";

	private final static String VIEWER_AC_BscanElecCorrectedSalvoCumulMulti = "BscanElecCorrectedSalvoCumulMulti";

	private final static String VIEWER_AC_BscanElecCorrectedSalvoCumulMultiCAO3D = "BscanElecCorrectedSalvoCumulMultiCAO3D";

	private final static String VIEWER_AC_BscanElecJuxt = "BscanElecJuxt";

	private final static String VIEWER_AC_BscanChannels = "BscanChannels";

	private final static String VIEWER_AC_BscanChannelsSaul = "BscanChannelsSaul";

	private final static String VIEWER_AC_BscanChannelsFFT = "BscanChannelsFFT";

	private final static String VIEWER_AC_BscanChannelsEcho = "BscanChannelsEcho";

	private final static String VIEWER_AC_BscanMeca = "BscanMeca";

	private final static String VIEWER_AC_BscanMecaEcho = "BscanMecaEcho";

	private final static String VIEWER_AC_BscanMecaEchoHScroll = "BscanMecaEchoHScroll";

	private final static String VIEWER_AC_BscanMecaEchoHScrollJuxt = "BscanMecaEchoHScrollJuxt";

	private final static String VIEWER_AC_BscanMecaEchoHJuxt = "BscanMecaEchoHJuxt";

	private final static String VIEWER_AC_BscanMecaEchoVScroll = "BscanMecaEchoVScroll";

	private final static String VIEWER_AC_BscanMecaEchoVScrollJuxt = "BscanMecaEchoVScrollJuxt";

	private final static String VIEWER_AC_BscanMecaEchoVJuxt = "BscanMecaEchoVJuxt";

	private final static String VIEWER_AC_BscanMecaCorrected = "BscanMecaCorrected";

	private final static String VIEWER_AC_BscanMecaCorrectedEchoH = "BscanMecaCorrectedEchoH";

	private final static String VIEWER_AC_BscanMecaCorrectedEchoHJuxt = "BscanMecaCorrectedEchoHJuxt";

	private final static String VIEWER_AC_BscanMecaCorrectedEchoV = "BscanMecaCorrectedEchoV";

	private final static String VIEWER_AC_BscanMecaCorrectedEchoVJuxt = "BscanMecaCorrectedEchoVJuxt";

	private final static String VIEWER_AC_BscanMecaCorrectedCAO = "BscanMecaCorrectedCAO";

	private final static String VIEWER_AC_BscanMecaCorrectedCAO3D = "BscanMecaCorrectedCAO3D";

	private final static String VIEWER_AC_BscanMecaCorrectedCAO3DSup = "BscanMecaCorrectedCAO3DSup";

	private final static String VIEWER_AC_BscanMecaCorrectedCAOJuxt = "BscanMecaCorrectedCAOJuxt";

	private final static String VIEWER_AC_BscanMecaCorrectedCAOSup = "BscanMecaCorrectedCAOSup";

	private final static String VIEWER_AC_BscanMecaCorrectedScroll = "BscanMecaCorrectedScroll";

	private final static String VIEWER_AC_BscanMecaCorrectedJuxt = "BscanMecaCorrectedJuxt";

	private final static String VIEWER_AC_BscanMecaCorrectedSup = "BscanMecaCorrectedSup";

	private final static String VIEWER_AC_BscanMecaScroll = "BscanMecaScroll";

	private final static String VIEWER_AC_BscanMecaScrollFFT = "BscanMecaScrollFFT";

	private final static String VIEWER_AC_BscanMecaScrollEchoH = "BscanMecaScrollEchoH";

	private final static String VIEWER_AC_BscanMecaScrollEchoHJuxt = "BscanMecaScrollEchoHJuxt";

	private final static String VIEWER_AC_BscanMecaScrollEchoV = "BscanMecaScrollEchoV";

	private final static String VIEWER_AC_BscanMecaScrollEchoVJuxt = "BscanMecaScrollEchoVJuxt";

	private final static String VIEWER_AC_BscanMecaScrollCorrected = "BscanMecaScrollCorrected";

	private final static String VIEWER_AC_BscanMecaScrollCorrectedEchoH = "BscanMecaScrollCorrectedEchoH";

	private final static String VIEWER_AC_BscanMecaScrollCorrectedEchoHJuxt = "BscanMecaScrollCorrectedEchoHJuxt";

	private final static String VIEWER_AC_BscanMecaScrollCorrectedEchoV = "BscanMecaScrollCorrectedEchoV";

	private final static String VIEWER_AC_BscanMecaScrollCorrectedEchoVJuxt = "BscanMecaScrollCorrectedEchoVJuxt";

	private final static String VIEWER_AC_BscanMecaScrollCorrectedJuxt = "BscanMecaScrollCorrectedJuxt";

	private final static String VIEWER_AC_BscanMecaScrollJuxt = "BscanMecaScrollJuxt";

	private final static String VIEWER_AC_BscanMecaJuxt = "BscanMecaJuxt";

	private final static String VIEWER_AC_CscanElec = "CscanElec";

	private final static String VIEWER_AC_CscanElecAmplXe = "CscanElecAmplXe";

	private final static String VIEWER_AC_CscanElecEcho = "CscanElecEcho";

	private final static String VIEWER_AC_CscanElecAmplEchoHScroll = "CscanElecAmplEchoHScroll";

	private final static String VIEWER_AC_CscanElecAmplEchoHScrollJuxt = "CscanElecAmplEchoHScrollJuxt";

	private final static String VIEWER_AC_CscanElecAmplEchoHJuxt = "CscanElecAmplEchoHJuxt";

	private final static String VIEWER_AC_CscanElecAmplEchoVScroll = "CscanElecAmplEchoVScroll";

	private final static String VIEWER_AC_CscanElecAmplEchoVScrollJuxt = "CscanElecAmplEchoVScrollJuxt";

	private final static String VIEWER_AC_CscanElecAmplEchoVJuxt = "CscanElecAmplEchoVJuxt";

	private final static String VIEWER_AC_CscanElecAmplScroll = "CscanElecAmplScroll";

	private final static String VIEWER_AC_CscanElecAmplScrollEchoH = "CscanElecAmplScrollEchoH";

	private final static String VIEWER_AC_CscanElecAmplScrollEchoHJuxt = "CscanElecAmplScrollEchoHJuxt";

	private final static String VIEWER_AC_CscanElecAmplScrollEchoV = "CscanElecAmplScrollEchoV";

	private final static String VIEWER_AC_CscanElecAmplScrollEchoVJuxt = "CscanElecAmplScrollEchoVJuxt";

	private final static String VIEWER_AC_CscanElecAmplScrollJuxt = "CscanElecAmplScrollJuxt";

	private final static String VIEWER_AC_CscanElecAmplJuxt = "CscanElecAmplJuxt";

	private final static String VIEWER_AC_CscanElecTimeEchoHScroll = "CscanElecTimeEchoHScroll";

	private final static String VIEWER_AC_CscanElecTimeEchoHScrollJuxt = "CscanElecTimeEchoHScrollJuxt";

	private final static String VIEWER_AC_CscanElecTimeEchoHJuxt = "CscanElecTimeEchoHJuxt";

	private final static String VIEWER_AC_CscanElecTimeEchoVScroll = "CscanElecTimeEchoVScroll";

	private final static String VIEWER_AC_CscanElecTimeEchoVScrollJuxt = "CscanElecTimeEchoVScrollJuxt";

	private final static String VIEWER_AC_CscanElecTimeEchoVJuxt = "CscanElecTimeEchoVJuxt";

	private final static String VIEWER_AC_CscanElecTimeScroll = "CscanElecTimeScroll";

	private final static String VIEWER_AC_CscanElecTimeScrollEchoH = "CscanElecTimeScrollEchoH";

	private final static String VIEWER_AC_CscanElecTimeScrollEchoHJuxt = "CscanElecTimeScrollEchoHJuxt";

	private final static String VIEWER_AC_CscanElecTimeScrollEchoV = "CscanElecTimeScrollEchoV";

	private final static String VIEWER_AC_CscanElecTimeScrollEchoVJuxt = "CscanElecTimeScrollEchoVJuxt";

	private final static String VIEWER_AC_CscanElecTimeScrollJuxt = "CscanElecTimeScrollJuxt";

	private final static String VIEWER_AC_CscanElecTimeJuxt = "CscanElecTimeJuxt";

	private final static String VIEWER_AC_CscanElecCorrectedPeak = "CscanElecCorrectedPeak";

	private final static String VIEWER_AC_CscanElecCorrectedPeakSalvo = "CscanElecCorrectedPeakSalvo";

	private final static String VIEWER_AC_CscanElecCorrectedSum = "CscanElecCorrectedSum";

	private final static String VIEWER_AC_CscanMeca = "CscanMeca";

	private final static String VIEWER_AC_CscanMecaEcho = "CscanMecaEcho";

	private final static String VIEWER_AC_CscanMecaAmplEchoHScroll = "CscanMecaAmplEchoHScroll";

	private final static String VIEWER_AC_CscanMecaAmplEchoHScrollJuxt = "CscanMecaAmplEchoHScrollJuxt";

	private final static String VIEWER_AC_CscanMecaAmplEchoHJuxt = "CscanMecaAmplEchoHJuxt";

	private final static String VIEWER_AC_CscanMecaAmplEchoVScroll = "CscanMecaAmplEchoVScroll";

	private final static String VIEWER_AC_CscanMecaAmplEchoVScrollJuxt = "CscanMecaAmplEchoVScrollJuxt";

	private final static String VIEWER_AC_CscanMecaAmplEchoVJuxt = "CscanMecaAmplEchoVJuxt";

	private final static String VIEWER_AC_CscanMecaAmplScroll = "CscanMecaAmplScroll";

	private final static String VIEWER_AC_CscanMecaAmplScrollEchoH = "CscanMecaAmplScrollEchoH";

	private final static String VIEWER_AC_CscanMecaAmplScrollEchoHJuxt = "CscanMecaAmplScrollEchoHJuxt";

	private final static String VIEWER_AC_CscanMecaAmplScrollEchoV = "CscanMecaAmplScrollEchoV";

	private final static String VIEWER_AC_CscanMecaAmplScrollEchoVJuxt = "CscanMecaAmplScrollEchoVJuxt";

	private final static String VIEWER_AC_CscanMecaAmplScrollJuxt = "CscanMecaAmplScrollJuxt";

	private final static String VIEWER_AC_CscanMecaAmplJuxt = "CscanMecaAmplJuxt";

	private final static String VIEWER_AC_CscanMecaTimeEchoHScroll = "CscanMecaTimeEchoHScroll";

	private final static String VIEWER_AC_CscanMecaTimeEchoHScrollJuxt = "CscanMecaTimeEchoHScrollJuxt";

	private final static String VIEWER_AC_CscanMecaTimeEchoHJuxt = "CscanMecaTimeEchoHJuxt";

	private final static String VIEWER_AC_CscanMecaTimeEchoVScroll = "CscanMecaTimeEchoVScroll";

	private final static String VIEWER_AC_CscanMecaTimeEchoVScrollJuxt = "CscanMecaTimeEchoVScrollJuxt";

	private final static String VIEWER_AC_CscanMecaTimeEchoVJuxt = "CscanMecaTimeEchoVJuxt";

	private final static String VIEWER_AC_CscanMecaTimeScroll = "CscanMecaTimeScroll";

	private final static String VIEWER_AC_CscanMecaTimeScrollEchoH = "CscanMecaTimeScrollEchoH";

	private final static String VIEWER_AC_CscanMecaTimeScrollEchoHJuxt = "CscanMecaTimeScrollEchoHJuxt";

	private final static String VIEWER_AC_CscanMecaTimeScrollEchoV = "CscanMecaTimeScrollEchoV";

	private final static String VIEWER_AC_CscanMecaTimeScrollEchoVJuxt = "CscanMecaTimeScrollEchoVJuxt";

	private final static String VIEWER_AC_CscanMecaTimeScrollJuxt = "CscanMecaTimeScrollJuxt";

	private final static String VIEWER_AC_CscanMecaTimeJuxt = "CscanMecaTimeJuxt";

	private final static String VIEWER_AC_CscanMecaScrollAmpl = "CscanMecaScrollAmpl";

	private final static String VIEWER_AC_CscanMecaScrollAmplJuxt = "CscanMecaScrollAmplJuxt";

	private final static String VIEWER_AC_CscanMecaScrollAmplEchoH = "CscanMecaScrollAmplEchoH";

	private final static String VIEWER_AC_CscanMecaScrollAmplEchoHJuxt = "CscanMecaScrollAmplEchoHJuxt";

	private final static String VIEWER_AC_CscanMecaScrollAmplEchoV = "CscanMecaScrollAmplEchoV";

	private final static String VIEWER_AC_CscanMecaScrollAmplEchoVJuxt = "CscanMecaScrollAmplEchoVJuxt";

	private final static String VIEWER_AC_CscanMecaScrollTime = "CscanMecaScrollTime";

	private final static String VIEWER_AC_CscanMecaScrollTimeJuxt = "CscanMecaScrollTimeJuxt";

	private final static String VIEWER_AC_CscanMecaScrollTimeEchoH = "CscanMecaScrollTimeEchoH";

	private final static String VIEWER_AC_CscanMecaScrollTimeEchoHJuxt = "CscanMecaScrollTimeEchoHJuxt";

	private final static String VIEWER_AC_CscanMecaScrollTimeEchoV = "CscanMecaScrollTimeEchoV";

	private final static String VIEWER_AC_CscanMecaScrollTimeEchoVJuxt = "CscanMecaScrollTimeEchoVJuxt";

	private final static String VIEWER_AC_CscanCcat = "CscanCcat";

	private final static String VIEWER_AC_CscanCcatAmplJuxt = "CscanCcatAmplJuxt";

	private final static String VIEWER_AC_CscanCcatTimeJuxt = "CscanCcatTimeJuxt";

	private final static String VIEWER_AC_CscanCcatMultiRafales = "CscanCcatMultiRafales";

	private final static String VIEWER_AC_CscanCcatMultiRafalesAmplJuxt = "CscanCcatMultiRafalesAmplJuxt";

	private final static String VIEWER_AC_CscanCcatMultiRafalesTimeJuxt = "CscanCcatMultiRafalesTimeJuxt";

	private final static String VIEWER_AC_CscanCorrectedMultiRafales = "CscanCorrectedMultiRafales";

	private final static String VIEWER_AC_Dscan = "Dscan";

	private final static String VIEWER_AC_DscanEcho = "DscanEcho";

	private final static String VIEWER_AC_EmbeddedPlugin = "EmbeddedPlugin";

	private final static String VIEWER_AC_Alarm = "Alarmes";

	private final static String VIEWER_AC_Alarm_INSTRUMENTED = "Alarmes_instrumentees";

	private final static String VIEWER_AC_Alarm_INSTRUMENTED_CSCAN = "Cscan_Alarmes_instrumentees";

	private final static String VIEWER_AC_CscanElecCorrectedSumSalvo = "CscanElecCorrectedSumSalvo";

	private final static String VIEWER_AC_BscanCorrected3D = "BscanCorrected3D";

	private final static String VIEWER_AC_CscanCorrected3D = "CscanCorrected3D";

	private final static String VIEWER_AC_DscanCorrected3D = "DscanCorrected3D";

	private final static String VIEWER_AC_ESSENTIAL_PARAMETERS = "EssentialParameters";

	private final static String VIEWER_AC_TSCAN = "Tscan";

	private final static String VIEWER_AC_TSCAN_PROFILE = "TscanProfil";

	private final static String VIEWER_AC_TSCANCorrected = "TscanCorrected";

	private final static String VIEWER_AC_TSCANEcho = "TscanEcho";

	private final static String VIEWER_AC_ASCAN_TFM = "AscanTFM";

	private final static String VIEWER_AC_ASCAN_TFMCorrected = "AscanTFMCorrected";

	private final static String VIEWER_AC_TSCANCorrected3D = "TscanCorrectedCAO3D";

	private final static String VIEWER_AC_CSCANTFM1D = "Cscan TFM";

	private final static String VIEWER_AC_CSCANTFM2D = "Cscan TFM 2D";

	private final static String VIEWER_AC_TSCANMeca = "TscanMeca";

	private final static String VIEWER_AC_CSCANTFM_PROFILE_1D = "Cscan TFM profil";

	private final static String VIEWER_AC_CSCANTFM_PROFILE_2D = "Cscan TFM profil 2D";

	private final static String VIEWER_AC_TSCAN_MultiMode = "Tscan_MultiMode";

	private final static String VIEWER_AC_CSCANTFM_Multimode = "Cscan TFM MultiMode";

	private final static String VIEWER_AC_TSCANMultiModeEcho = "Tscan_MultiMode_Echo";

	private final static String VIEWER_AC_VECTEUR_X = "VXt";

	private final static String VIEWER_AC_VECTEUR_Y = "VYt";

	private final static String VIEWER_AC_VECTEUR_MODULE = "VMt";

	private final static String VIEWER_AC_LISSAJOUS = "Lissajou";

	private final static String VIEWER_AC_CF_X_T = "Xt";

	private final static String VIEWER_AC_CF_Y_T = "Yt";

	private final static String VIEWER_AC_CF_MODULE_T = "Modulet";

	private final static String VIEWER_AC_CF_X_AXE = "Xaxe";

	private final static String VIEWER_AC_CF_Y_AXE = "Yaxe";

	private final static String VIEWER_AC_CF_MODULE_AXE = "Moduleaxe";

	private final static String VIEWER_AC_CscanMotif = "CscanMotif";

	private final static String VIEWER_AC_CscanMotifModule = "CscanMotifModule";

	private final static String VIEWER_AC_CscanLissajou = "CscanLissajou";

	private final static String VIEWER_AC_CscanMotifVx = "CscanMotifVx";

	private final static String VIEWER_AC_CscanMotifVy = "CscanMotifVy";

	private final static String VIEWER_AC_CscanMotifModuleEchoH = "CscanMotifModuleEchoH";

	private final static String VIEWER_AC_CscanMotifModuleEchoV = "CscanMotifModuleEchoV";

	private final static String VIEWER_AC_CscanMotifVxEchoH = "CscanMotifVxEchoH";

	private final static String VIEWER_AC_CscanMotifVxEchoV = "CscanMotifVxEchoV";

	private final static String VIEWER_AC_CscanMotifVyEchoH = "CscanMotifVyEchoH";

	private final static String VIEWER_AC_CscanMotifVyEchoV = "CscanMotifVyEchoV";

	private final static String VIEWER_AC_PseudoCscan = "PseudoCscan";

	private final static String VIEWER_AC_PseudoCscanModule = "PseudoCscanModule";

	private final static String VIEWER_AC_PseudoCscanVx = "PseudoCscanVx";

	private final static String VIEWER_AC_PseudoCscanVy = "PseudoCscanVy";

	private final static String VIEWER_AC_PseudoCscanModuleEchoH = "PseudoCscanModuleEchoH";

	private final static String VIEWER_AC_PseudoCscanModuleEchoV = "PseudoCscanModuleEchoV";

	private final static String VIEWER_AC_PseudoCscanVxEchoH = "PseudoCscanVxEchoH";

	private final static String VIEWER_AC_PseudoCscanVxEchoV = "PseudoCscanVxEchoV";

	private final static String VIEWER_AC_PseudoCscanVyEchoH = "PseudoCscanVyEchoH";

	private final static String VIEWER_AC_PseudoCscanVyEchoV = "PseudoCscanVyEchoV";

	/**
	 * Set only by the public createPopupMenu; initBackground and Drag.getDragSourceObject read
	 * this field, not a parameter, so drags always use the source of the most recent call.
	 */
	private M2kUSSource m2kSource;

	/**
	 * Colour looked up from the source's name by initBackground; left unchanged when the source or
	 * its name is null.
	 */
	private Color background;

	/**
	 * Menu returned by the latest public createPopupMenu call, or null when nothing was available;
	 * getDragSourceObject hides it once a drag starts.
	 */
	private JPopupMenu popupMenu;

	/**
	 * Data value index of the clicked model, -1 until the model-based createPopupMenu runs. The
	 * acquisition builder compares it with each echo index so that, under a root C-scan, only the
	 * children of the matching echo are offered.
	 */
	private int numDataValue = -1;

	/**
	 * Turned on once a GrafcetPlugin service is found and never turned off again in this class, so
	 * it stays on for later menus built by the same instance; it adds the dynamic echo A-scan
	 * entry on the acquisition side.
	 */
	private boolean ascanEchoDyn = false;

	/**
	 * Create (if possible) and show the dedicated Menu with all the available
	 * viewers.
	 * 
	 * @param e
	 *            The ActionEvent associated to the user click.
	 * @param model
	 *            The model associated to the user click.
	 * @return the dedicated Menu with all the available viewers.
	 */
	public JPopupMenu createPopupMenu(final ActionEvent e, final M2kModel model) {
		// Converts the model's side-specific type into the universal id the builders compare
		// against, such as 0 for an A-scan or 3 for an electronic B-scan.
		final int rootViewerId = getViewerIdFromModel(model);
		// Must be stored before building, since the acquisition builder reads it while looping
		// over echoes to find the root viewer's echo.
		numDataValue = model.getNumDataValue();
		boolean rootScrolling = false;
		// Only table models carry a scrolling state; for any other model the root is treated as
		// not scrolling, which later gives scroll id 1.
		if (model instanceof TableModelSource) {
			rootScrolling = ((TableModelSource) model).getScrolling();
		}
		return createPopupMenu(e, model.getM2kSource(), rootViewerId,
				rootScrolling);
	}

	/**
	 * Create (if possible) and show the dedicated Menu with all the available
	 * viewers.
	 * 
	 * @param e
	 *            The ActionEvent associated to the user click.
	 * @param source
	 *            M2kUSSource associated to the user click.
	 * @param rootViewerId
	 *            Universal UI identifier of the root viewer. -1 if no root
	 *            viewer, i.e. : you'd like to inspect all possible viewers.
	 * @param rootScrolling
	 *            The scrolling state of the root viewer.
	 * @return the dedicated Menu with all the available viewers.
	 */
	public JPopupMenu createPopupMenu(final ActionEvent e,
			final M2kUSSource source, final int rootViewerId,
			final boolean rootScrolling) {
		// Stored in the field before anything else because initBackground and every later drag
		// read the field, not this parameter.
		m2kSource = source;
		// Runs before the menu is built and silently does nothing when the source has no name.
		initBackground();
		// May be null when no viewer applies; the dialog is then already shown and popupMenu is
		// cleared to null.
		popupMenu = createPopupMenu(e, rootViewerId, rootScrolling, m2kSource);
		return popupMenu;
	}

	/**
	 * Shared by the public overload and by main; unlike the public overload it neither stores the
	 * source in the field nor sets the background.
	 */
	private JPopupMenu createPopupMenu(final ActionEvent e,
			final int rootViewerId, final boolean rootScrolling,
			final M2kUSSource m2kSource) {
		JPopupMenu mainMenu = null;

		// Checked on every call; once the plugin is present the flag is set and stays set even if
		// a later call finds no plugin.
		if (ApplicationServeur.getApplication().getPluginsSupport()
				.getService(GrafcetPlugin.class) != null) {
			ascanEchoDyn = true;
		}
		// The source decides the side: 1 uses the setting side builder, 2 the acquisition side
		// builder, and any other value throws before any menu is shown.
		final int modelOwner = m2kSource.getOwnerM2kSideId();
		if (modelOwner == 1) {
			mainMenu = createMenuSettingSide(rootViewerId, m2kSource);
		} else if (modelOwner == 2) {
			mainMenu = createMenuAcquisitionSide(rootViewerId, rootScrolling,
					m2kSource);
		} else {
			throw new IllegalStateException("unexpected M2K modelOwner : "
					+ modelOwner);
		}
		// A builder returns null both when nothing is available and when a root viewer id has no
		// related entries; the user sees the same information message in both cases.
		if (mainMenu == null) {
			MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("noneViewerAvailable"), null, JOptionPane.INFORMATION_MESSAGE);
			return null;
		}
		// The event source is cast to JComponent to anchor the menu, so an event fired by a
		// non-Swing component would fail here with a ClassCastException.
		final JComponent c = (JComponent) e.getSource();
		// Opens the menu 3 pixels right of and below the top-left corner of the clicked component.
		mainMenu.show(c, 3, 3);
		return mainMenu;
	}

	/**
	 * Gets the universal UI identifier of the viewer extracted from the model.
	 * 
	 * @param model
	 *            The Multi2000 model used in the viewers.
	 * @return the universal UI identifier of the viewer extracted from the
	 *         model.
	 */
	public static int getViewerIdFromModel(final M2kModel model) {
		final int modelOwner = model.getM2kSource().getOwnerM2kSideId();
		int modelType = model.getType();
		int rootViewerId = -1;
		// The two sides number their model types differently, so each has its own conversion table
		// in ViewersReferencesManager; an unknown owner id throws instead of returning -1.
		if (modelOwner == 1) {
			rootViewerId = ViewersReferencesManager
					.getViewerIdFromSettingSideToUniversal(modelType);
		} else if (modelOwner == 2) {
			rootViewerId = ViewersReferencesManager
					.getViewerIdFromAcquisitionSideToUniversal(modelType);
		} else {
			throw new IllegalStateException("unexpected M2K modelOwner : "
					+ modelOwner);
		}
		return rootViewerId;
	}

	/**
	 * Creates (if possible) and returns the dedicated Menu with all the
	 * available viewers for a Multi2000 setting side model.
	 * 
	 * @param rootViewerId
	 *            Universal UI identifier of the root viewer. -1 if no root
	 *            viewer, i.e. you'd like to inspect all possible viewers.
	 * @param m2kSource
	 *            M2kUSSource associated to a Multi2000 setting side model.
	 * @return the dedicated Menu with all the available viewers for a
	 *         Multi2000 setting side model.
	 */
	public JPopupMenu createMenuSettingSide(final int rootViewerId,
			final M2kUSSource m2kSource) {
		// All capability flags are read once up front; the rest of the method only combines these
		// booleans, except the UT path and mono checks, which query the source again.
		final boolean isSaul = m2kSource.isSaul();
		final boolean postbuild = m2kSource.isPostbuild();
		final boolean cumulSums = m2kSource.isCumulSumsAvailable();
		final boolean integraleSalvoes = m2kSource
				.getSourceIntegraleAllSalvoes();
		final boolean channels = m2kSource
				.isElementaryChannelsAvailable(true);
		final boolean atfm = m2kSource.isATfm();
		final boolean tfm = m2kSource.isTfm();
		// Swing lets a component live in only one container, so adding an item to innerMenu
		// detaches it from the full menu; innerMenu is only filled when the method is about to
		// return it for a root viewer.
		final JPopupMenu mainMenu = new JPopupMenu();
		final JPopupMenu innerMenu = new JPopupMenu();
		Drag dragMaitre = null;
		Drag d6 = null;
		// When the source integrates all salvoes, only the cumulated A-scan, the salvo 3D B-scan
		// and the multimode T-scan can appear, and the method stops; with a root viewer id it
		// returns null, so no child menu exists in this mode.
		if (integraleSalvoes) {
			if (cumulSums) {
				addMenuItem(mainMenu, VIEWER_AC_AscanCumul, false, -1, false,
						null, false);
			}
			if (!postbuild && !m2kSource.isMono()) {
				addMenuItem(mainMenu, VIEWER_AC_BscanElecCorrectedSalvoCAO3D,
						false, -1, false, null, false);
			}
			// The multimode T-scan is created as a submenu so the echo entry can hang under it;
			// the echo entry gets a horizontal/vertical toggle starting on horizontal and no
			// scroll button.
			if (tfm) {// add Tscan multimode
				dragMaitre = addMenuItem(mainMenu, VIEWER_AC_TSCAN_MultiMode,
						false, -1, true, null, true);
				final Drag dd1 = addMenuItem(dragMaitre.getMenuItem(),
						VIEWER_AC_TSCANMultiModeEcho, false, -1, false,
						dragMaitre, false);
				dd1.setHorVertId(1, -1);
			}
			if (rootViewerId == -1) {
				return mainMenu;
			} else {
				return null;
			}
		}

		// ASCAN
		dragMaitre = addMenuItem(mainMenu, VIEWER_AC_Ascan, false, -1, false,
				null, true);
		// Passing the A-scan Drag as parent lets this child inherit the parent's option ids
		// whenever its own are -1.
		Drag d1 = addMenuItem(dragMaitre.getMenuItem(), VIEWER_AC_AscanFFT,
				false, -1, false, dragMaitre, false);
		// Root viewer 0 is the plain A-scan, so only its FFT child is offered.
		if (rootViewerId == 0) {
			innerMenu.add(d1.getMenuItem());
			return innerMenu;
		}
		// The cumulated A-scan is offered only outside TFM and ATFM modes, with a separator before
		// it.
		if (cumulSums) {
			if (!tfm && !atfm) {
				addMenuItem(dragMaitre.getMenuItem(), VIEWER_AC_AscanCumul,
						false, -1, true, dragMaitre, false);
			}
		}
		// In TFM mode no electronic B-scan menu is built, so the B-scan echo entry is attached
		// under the A-scan instead, starting on horizontal (viewer id 5; vertical gives 7).
		if (tfm) {
			final Drag d2 = addMenuItem(dragMaitre.getMenuItem(),
					VIEWER_AC_BscanElecEcho, false, -1, true, dragMaitre, false);
			d2.setHorVertId(1, -1);
		}
		// The corrected A-scan needs UT path reception for the current salvo; setPathDepthId(1,
		// -1) starts it on sound path, which getViewerId maps to 189, while depth gives 190.
		if (m2kSource.hasUTPathReceptionAvailable(m2kSource.getSalvoId())) {
			final Drag dd = addMenuItem(dragMaitre.getMenuItem(),
					VIEWER_AC_AscanCorrected, false, -1, true, dragMaitre, false);
			dd.setPathDepthId(1, -1);
		}

		// BSCAN
		if (!tfm && !atfm) {
			// The B-scan submenu becomes the new dragMaitre, so following children attach to it;
			// in TFM or ATFM mode dragMaitre stays the A-scan.
			dragMaitre = addMenuItem(mainMenu, VIEWER_AC_BscanElec, false, -1,
					true, null, true);
		}
		d1 = null;
		// FFT B-scan is left out for postbuild sources and in TFM or ATFM mode; d1 stays null then
		// and is skipped when building the root 3 menu.
		if (!postbuild && !tfm && !atfm) {
			d1 = addMenuItem(dragMaitre.getMenuItem(), VIEWER_AC_BscanElecFFT,
					false, -1, false, dragMaitre, false);
		}
		Drag d2 = null;
		if (!tfm && !atfm) {
			d2 = addMenuItem(dragMaitre.getMenuItem(), VIEWER_AC_BscanElecEcho,
					false, -1, true, dragMaitre, false);
			d2.setHorVertId(1, -1);
		}
		// TSCAN
		Drag d3 = null;
		Drag d4 = null;
		d6 = null;
		// ATFM sources get a T-scan profile entry placed before the T-scan submenu.
		if (atfm) {
			dragMaitre = addMenuItem(mainMenu, VIEWER_AC_TSCAN_PROFILE, false,
					-1, true, null, false);
		}
		if (tfm || atfm) {
			// The T-scan submenu always holds its echo child; with root viewer 181 (the T-scan)
			// only that child is returned.
			dragMaitre = addMenuItem(mainMenu, VIEWER_AC_TSCAN, false, -1,
					true, null, true);
			final Drag dd1 = addMenuItem(dragMaitre.getMenuItem(),
					VIEWER_AC_TSCANEcho, false, -1, false, dragMaitre, false);
			dd1.setHorVertId(1, -1);
			if (rootViewerId == 181) {
				innerMenu.add(dd1.getMenuItem());
				return innerMenu;
			}
			boolean ascanTFMFils = false;
			// Oriented TFM adds a corrected T-scan and makes the A-scan TFM entry a submenu
			// holding the corrected A-scan TFM.
			if (m2kSource.isTfmOriented()) {
				this.addMenuItem(dragMaitre.getMenuItem(),
						VIEWER_AC_TSCANCorrected, false, -1, true, dragMaitre,
						false);
				ascanTFMFils = true;
			}
			this.addMenuItem(dragMaitre.getMenuItem(),
					VIEWER_AC_TSCANCorrected3D, false, -1, true, dragMaitre,
					false);
			// The A-scan TFM is a submenu only when it will receive a child; otherwise it is a
			// plain item, since an empty JMenu would open nothing.
			dragMaitre = addMenuItem(mainMenu, VIEWER_AC_ASCAN_TFM, false, -1,
					false, null, ascanTFMFils);
			if (ascanTFMFils) {
				this.addMenuItem(dragMaitre.getMenuItem(),
						VIEWER_AC_ASCAN_TFMCorrected, false, -1, false,
						dragMaitre, false);
			}
		}
		if (!tfm && !atfm) {
			// Corrected B-scan entries need UT path reception and a non-mono source. The salvo
			// child inherits from the B-scan parent, while the salvo 3D child inherits from the
			// corrected B-scan, so their option fallbacks differ.
			if (m2kSource.hasUTPathReceptionAvailable(m2kSource.getSalvoId())
					&& !m2kSource.isMono()) {
				d3 = addMenuItem(dragMaitre.getMenuItem(),
						VIEWER_AC_BscanElecCorrected, false, -1, true,
						dragMaitre, true);
				d4 = addMenuItem(d3.getMenuItem(),
						VIEWER_AC_BscanElecCorrectedSalvo, false, -1, false,
						dragMaitre, false);
				d6 = addMenuItem(d3.getMenuItem(),
						VIEWER_AC_BscanElecCorrectedSalvoCAO3D, false, -1,
						false, d3, false);
			}
		}
		// Root viewer 3 (electronic B-scan) collects whichever of the FFT, echo, corrected and
		// salvo entries were built; innerMenu is returned even when none were, and is then shown
		// with no entries.
		if (rootViewerId == 3) {
			if (d1 != null) {
				innerMenu.add(d1.getMenuItem());
			}
			if (d2 != null) {
				innerMenu.add(d2.getMenuItem());
			}
			if (d3 != null) {
				innerMenu.add(d3.getMenuItem());
			}
			if (d4 != null) {
				innerMenu.add(d4.getMenuItem());
			}
			return innerMenu;
		} else if (rootViewerId == 15) {
			if (d6 != null) {
				innerMenu.add(d6.getMenuItem());
				return innerMenu;
			} else {
				return null;
			}
		} else if (rootViewerId == 146) {
			if (d6 != null) {
				innerMenu.add(d6.getMenuItem());
				return innerMenu;
			} else {
				return null;
			}
		}
		// Channel B-scans are not offered for postbuild sources. When elementary channels are
		// missing the entry is still shown but greyed, and removing its TransferHandler makes the
		// press listener return before starting a drag.
		if (!postbuild) {
			d1 = null;
			d2 = null;
			dragMaitre = addMenuItem(mainMenu, VIEWER_AC_BscanChannels, false,
					-1, true, null, true);
			dragMaitre.getMenuItem().setEnabled(channels);
			if (!channels) { // if channel not available
				// cancel the drag and drop
				dragMaitre.getMenuItem().setTransferHandler(null);
			}
			// These children are added with no parent Drag, so their getters never fall back to
			// the channels entry's options.
			d1 = addMenuItem(dragMaitre.getMenuItem(),
					VIEWER_AC_BscanChannelsFFT, false, -1, false, null, false);
			d2 = addMenuItem(dragMaitre.getMenuItem(),
					VIEWER_AC_BscanChannelsEcho, false, -1, false, null, false);
			d2.setHorVertId(1, -1);
			// Root viewer 28 (channels B-scan) gets the FFT and echo children.
			if (rootViewerId == 28) {
				if (d1 != null) {
					innerMenu.add(d1.getMenuItem());
				}
				if (d2 != null) {
					innerMenu.add(d2.getMenuItem());
				}
				return innerMenu;
			}
		}

		// Saul sources get their own channels B-scan entry after the regular one.
		if (isSaul) {
			dragMaitre = addMenuItem(mainMenu, VIEWER_AC_BscanChannelsSaul,
					false, -1, true, null, false);
		}
		// end BSCAN
		if (m2kSource.hasAlarm()) {
			// Alarm and instrumented alarm entries are plain items added only when the source
			// reports those features.
			dragMaitre = addMenuItem(mainMenu, VIEWER_AC_Alarm, false, -1,
					true, null, false);
		}
		if (m2kSource.hasInstrumentedProbe()) {
			dragMaitre = addMenuItem(mainMenu, VIEWER_AC_Alarm_INSTRUMENTED,
					false, -1, true, null, false);
		}
		// The essential parameters entry is always the last entry of the setting side menu outside
		// integral mode.
		dragMaitre = addMenuItem(mainMenu, VIEWER_AC_ESSENTIAL_PARAMETERS,
				false, -1, true, null, false);
		// Any root viewer id not handled above reaches this point and yields null, which makes
		// createPopupMenu show the "no viewer" message.
		if (rootViewerId == -1) {
			return mainMenu;
		} else {
			return null;
		}
	}

	/**
	 * Builds a flat menu of the chronogram, velocity vector and Lissajous entries, with separators
	 * before the vector and Lissajous groups; getViewerId maps these to ids from 10000 up. With
	 * any root viewer id it returns null.
	 */
	@SuppressWarnings("unused")
	private JPopupMenu createCFMenuSettingSide(final int rootViewerId) {
		final JPopupMenu mainMenu = new JPopupMenu();
		if (rootViewerId == -1) {
			// Chronogrammes
			addMenuItem(mainMenu, VIEWER_AC_CF_X_T, false, -1, false, null,
					false);
			addMenuItem(mainMenu, VIEWER_AC_CF_Y_T, false, -1, false, null,
					false);
			addMenuItem(mainMenu, VIEWER_AC_CF_MODULE_T, false, -1, false,
					null, false);
			// Vecteur Vitesse
			addMenuItem(mainMenu, VIEWER_AC_VECTEUR_X, false, -1, true, null,
					false);
			addMenuItem(mainMenu, VIEWER_AC_VECTEUR_Y, false, -1, false, null,
					false);
			addMenuItem(mainMenu, VIEWER_AC_VECTEUR_MODULE, false, -1, false,
					null, false);
			// Lissajous
			addMenuItem(mainMenu, VIEWER_AC_LISSAJOUS, false, -1, true, null,
					false);
			return mainMenu;
		} else {
			return null;
		}
	}

	/**
	 * Menu entry that has child menu items and can be dragged.
	 */
	public class DragableMenu extends JMenu {
		private static final long serialVersionUID = 1L;

		/**
		 * Created by every constructor and bound to this menu, so each entry carries its own
		 * option state from the start.
		 */
		Drag d = null;

		public DragableMenu() {
			super();
			d = new Drag(this);
		}

		public DragableMenu(final String text) {
			super(text);
			d = new Drag(this);
		}

		public DragableMenu(final Action a) {
			super(a);
			d = new Drag(this);
		}

		/**
		 * Read by the TransferHandler built on the "dragSourceObject" property, through JavaBeans
		 * introspection, when a drag starts; renaming this getter would stop drags from exporting
		 * anything.
		 */
		public EditorFactory getDragSourceObject() {
			return d.getDragSourceObject(getViewerId(d));
		}

		public Drag getDrag() {
			return d;
		}

		/**
		 * @return Universal UI identifier of the future viewer.
		 */
		public int getMenuViewerId() {
			// Resolves the id from the Drag's current option ids, so the result changes after the
			// user clicks a toggle button.
			return getViewerId(d);
		}
	}

	/**
	 * Menu item used when the entry has no child menu; it can be dragged.
	 */
	public class DragableMenuItem extends JMenuItem {

		private static final long serialVersionUID = 1L;

		Drag d = null;

		public DragableMenuItem() {
			super();
			d = new Drag(this);
		}

		public DragableMenuItem(final String text) {
			super(text);
			d = new Drag(this);
		}

		public DragableMenuItem(final Action a) {
			super(a);
			d = new Drag(this);
		}

		/**
		 * Same bean property contract as in DragableMenu; the TransferHandler finds it by name.
		 */
		public EditorFactory getDragSourceObject() {
			return d.getDragSourceObject(getViewerId(d));
		}

		public Drag getDrag() {
			return d;
		}

		/**
		 * @return Universal UI identifier of the future viewer.
		 */
		public int getMenuViewerId() {
			return getViewerId(d);
		}
	}

	/**
	 * Per-entry option state. Every id starts at -1, meaning unset; getters other than
	 * getDragSourceObject fall back to the parent Drag when their own value is -1.
	 */
	private class Drag {
		/**
		 * Echo index given to addMenuItem, -1 when the entry is not tied to one echo; passed as-is
		 * to getEditorFactory.
		 */
		private int echoId = -1;
		/**
		 * Passed as-is to getEditorFactory; stays -1 unless setReplayId is called.
		 */
		private int replayId = -1;
		/**
		 * Alternate value swapped with ampDistId each time the amplitude/distance button is
		 * clicked.
		 */
		private int oldAmpDistId = -1;
		private int ampDistId = -1;
		/**
		 * 1 means not scrolling, 2 scrolling, -1 no scroll button and inherit from the parent.
		 */
		private int scrollId = -1;
		private int horVertId = -1;
		private int pathDepthId = -1;
		/**
		 * Set by addMenuItem; null for top-level entries and for children added without a parent.
		 */
		private Drag parent = null;
		private JMenuItem menuItem = null;

		public Drag(final JMenuItem menuItem) {
			this.menuItem = menuItem;
		}

		public JMenuItem getMenuItem() {
			return menuItem;
		}

		public void setEchoId(final int echoId) {
			this.echoId = echoId;
		}

		public void setReplayId(final int replayId) {
			this.replayId = replayId;
		}

		public void setMenuParent(final Drag parent) {
			this.parent = parent;
		}

		/**
		 * Records the amplitude/distance pair and scroll state and, when at least one is
		 * non-negative, turns the item into a row with buttons: a right-aligned FlowLayout and
		 * padding spaces after the label so the buttons do not cover the text. Each call that
		 * passes the early return adds new buttons.
		 */
		public void setAmpDistId(final int ampDistFirstId,
				final int ampDistSecondId, final int scrollId) {
			this.ampDistId = ampDistFirstId;
			this.oldAmpDistId = ampDistSecondId;
			this.scrollId = scrollId;
			// addMenuItem calls this with all -1 to reset the entry; that call returns here and
			// leaves the item's layout and text untouched.
			if (this.ampDistId < 0 && this.scrollId < 0) {
				return;
			}
			final String text = menuItem.getText();
			menuItem.setLayout(new FlowLayout(FlowLayout.RIGHT, 2, 3));
			if (this.ampDistId >= 0 && this.scrollId >= 0) {
				// Two buttons need more padding than one, so the label is padded with more spaces
				// when both are shown.
				menuItem.setText(text + "                          ");
			} else {
				menuItem.setText(text + "                 ");
			}
			if (this.ampDistId >= 0) {
				final JButton butAmpDist = new JButton();
				// Label rule: AMPL_ID gives amplitude, DIST_ID gives time, and any other id (for
				// example DEPTH_ID 3) gives time when the cumulated peak monitor forces distance,
				// otherwise depth.
				if (ampDistId == AMPL_ID) {
					butAmpDist.setText(AMP_TEXT);
				} else if (ampDistId == DIST_ID) {
					butAmpDist.setText(DIST_TEXT);
				} else if (MonitorObservatorMulti2000.CumulPeak.getInstance()
						.isDistanceForcedInsteadOfDeph()) {
					butAmpDist.setText(DIST_TEXT);
				} else {
					butAmpDist.setText(DEPTH_TEXT);
				}
				// Each click swaps the current and alternate ids. For example starting from
				// (AMPL_ID, DIST_ID) one click makes ampDistId 2 and shows the time label, a
				// second click restores 1. This listener shows the depth label for any id other
				// than 1 or 2 without checking the forced distance flag.
				butAmpDist.addActionListener(new ActionListener() {
					public void actionPerformed(final ActionEvent e) {
						final int tmp = ampDistId;
						ampDistId = oldAmpDistId;
						oldAmpDistId = tmp;
						if (ampDistId == AMPL_ID) {
							((JButton) e.getSource()).setText(AMP_TEXT);
						} else if (ampDistId == DIST_ID) {
							((JButton) e.getSource()).setText(DIST_TEXT);
						} else {
							((JButton) e.getSource()).setText(DEPTH_TEXT);
						}
					}
				});
				// Zero margins and a fixed 16 pixel height keep the button inside the menu row;
				// only the preferred width is kept.
				butAmpDist.setMargin(new Insets(0, 0, 0, 0));
				butAmpDist.setPreferredSize(new Dimension((int) butAmpDist
						.getPreferredSize().getWidth(), 16));
				// JMenu.add(Component) would append the button to the submenu's popup, so for a
				// DragableMenu the constrained add is used, which places the button on the menu
				// entry itself.
				if (menuItem instanceof DragableMenu) {
					menuItem.add(butAmpDist, null);
				} else {
					menuItem.add(butAmpDist);
				}
			}
			// Scroll
			if (this.scrollId >= 0) {
				final JButton butScroll = new JButton();
				butScroll.setText(SCROLL_TEXT);
				if (this.scrollId == 2) {
					butScroll.setForeground(Color.black);
				} else {
					butScroll.setForeground(new Color(130, 130, 130));
				}
				// Clicks flip 1 and 2; any other non-negative value, such as 0, shows the button
				// grey and clicks leave it unchanged.
				butScroll.addActionListener(new ActionListener() {
					public void actionPerformed(final ActionEvent e) {
						if (Drag.this.scrollId == 1) {
							Drag.this.scrollId = 2;
						} else {
							if (Drag.this.scrollId == 2) {
								Drag.this.scrollId = 1;
							}
						}
						if (Drag.this.scrollId == 2) {
							((JButton) e.getSource()).setForeground(Color.black);
						} else {
							((JButton) e.getSource()).setForeground(new Color(
									130, 130, 130));
						}
					}
				});
				butScroll.setMargin(new Insets(0, 0, 0, 0));
				butScroll.setPreferredSize(new Dimension((int) butScroll
						.getPreferredSize().getWidth(), 16));
				if (menuItem instanceof DragableMenu) {
					menuItem.add(butScroll, null);
				} else {
					menuItem.add(butScroll);
				}
			}

		}

		/**
		 * Same pattern as setAmpDistId for the horizontal/vertical toggle plus the scroll toggle.
		 * horVertId 1 means horizontal, and getViewerId treats anything else as vertical, for
		 * example 5 versus 7 for the electronic B-scan echo.
		 */
		public void setHorVertId(final int horVertId, final int scrollId) {
			this.horVertId = horVertId;
			this.scrollId = scrollId;
			// The reset call from addMenuItem passes -1 for both and leaves the item untouched.
			if (this.horVertId < 0 && this.scrollId < 0) {
				return;
			}
			final String text = menuItem.getText();
			menuItem.setLayout(new FlowLayout(FlowLayout.RIGHT, 2, 3));
			if (this.horVertId >= 0 && this.scrollId >= 0) {
				menuItem.setText(text + "                          ");
			} else {
				menuItem.setText(text + "                 ");
			}
			if (this.horVertId >= 0) {
				final JButton but = new JButton();
				// Any non-negative id other than 1 starts on the vertical label.
				if (horVertId == 1) {
					but.setText(HORI_TEXT);
				} else {
					but.setText(VERT_TEXT);
				}
				but.addActionListener(new ActionListener() {
					public void actionPerformed(final ActionEvent e) {
						// Clicks flip 1 and 2 and relabel the button from the new value, so the
						// label always matches what getViewerId will read.
						if (Drag.this.horVertId == 1) {
							Drag.this.horVertId = 2;
						} else {
							if (Drag.this.horVertId == 2) {
								Drag.this.horVertId = 1;
							}
						}
						if (Drag.this.horVertId == 1) {
							((JButton) e.getSource()).setText(HORI_TEXT);
						} else {
							((JButton) e.getSource()).setText(VERT_TEXT);
						}
					}
				});
				but.setMargin(new Insets(0, 0, 0, 0));
				but.setPreferredSize(new Dimension((int) but
						.getPreferredSize().getWidth(), 16));
				// The constrained add keeps the button on the submenu entry rather than in its
				// popup, as in setAmpDistId.
				if (menuItem instanceof DragableMenu) {
					menuItem.add(but, null);
				} else {
					menuItem.add(but);
				}
			}

			// Scroll
			if (this.scrollId >= 0) {
				final JButton butScroll = new JButton();
				butScroll.setText(SCROLL_TEXT);
				if (this.scrollId == 2) {
					butScroll.setForeground(Color.black);
				} else {
					butScroll.setForeground(new Color(130, 130, 130));
				}
				butScroll.addActionListener(new ActionListener() {
					public void actionPerformed(final ActionEvent e) {
						if (Drag.this.scrollId == 1) {
							Drag.this.scrollId = 2;
						} else {
							if (Drag.this.scrollId == 2) {
								Drag.this.scrollId = 1;
							}
						}
						if (Drag.this.scrollId == 2) {
							((JButton) e.getSource()).setForeground(Color.black);
						} else {
							((JButton) e.getSource()).setForeground(new Color(
									130, 130, 130));
						}
					}
				});
				butScroll.setMargin(new Insets(0, 0, 0, 0));

				butScroll.setPreferredSize(new Dimension((int) butScroll
						.getPreferredSize().getWidth(), 16));
				if (menuItem instanceof DragableMenu) {
					menuItem.add(butScroll, null);
				} else {
					menuItem.add(butScroll);
				}
			}

		}

		/**
		 * Adds the sound path / depth toggle and the scroll toggle buttons.
		 * 
		 * @param pathDepth
		 *            1 for sound path, 2 for depth, negative for no button.
		 * @param scrollId
		 *            2 for scrolling, 1 for not scrolling, negative for no
		 *            button.
		 */
		public void setPathDepthId(final int pathDepth, final int scrollId) {
			this.pathDepthId = pathDepth;
			this.scrollId = scrollId;
			// The reset path of addMenuItem does not call this setter, so pathDepthId stays -1
			// until an entry asks for the toggle.
			if (this.pathDepthId < 0 && this.scrollId < 0) {
				return;
			}
			final String text = menuItem.getText();
			menuItem.setLayout(new FlowLayout(FlowLayout.RIGHT, 2, 3));
			if (this.pathDepthId >= 0 && this.scrollId >= 0) {
				menuItem.setText(text + "                          ");
			} else {
				menuItem.setText(text + "                 ");
			}
			if (this.pathDepthId >= 0) {
				final JButton but = new JButton();
				// The initial label comes from the argument; the corrected A-scan entry starts on
				// sound path (1).
				if (pathDepth == 1) {
					but.setText(PATH_TEXT);
				} else {
					but.setText(TRUE_TEXT);
				}
				but.addActionListener(new ActionListener() {
					public void actionPerformed(final ActionEvent e) {
						// Clicks flip 1 and 2; getViewerId then picks 189 for sound path and 190
						// otherwise.
						if (pathDepthId == 1) {
							pathDepthId = 2;
						} else {
							if (pathDepthId == 2) {
								pathDepthId = 1;
							}
						}
						if (pathDepthId == 1) {
							((JButton) e.getSource()).setText(PATH_TEXT);
						} else {
							((JButton) e.getSource()).setText(TRUE_TEXT);
						}
					}
				});
				but.setMargin(new Insets(0, 0, 0, 0));
				but.setPreferredSize(new Dimension((int) but
						.getPreferredSize().getWidth(), 16));
				if (menuItem instanceof DragableMenu) {
					menuItem.add(but, null);
				} else {
					menuItem.add(but);
				}
			}

			// Scroll
			if (this.scrollId >= 0) {
				final JButton butScroll = new JButton();
				butScroll.setText(SCROLL_TEXT);
				// Same scroll button behaviour as the other two setters.
				if (this.scrollId == 2) {
					butScroll.setForeground(Color.black);
				} else {
					butScroll.setForeground(new Color(130, 130, 130));
				}
				butScroll.addActionListener(new ActionListener() {
					public void actionPerformed(final ActionEvent e) {
						if (Drag.this.scrollId == 1) {
							Drag.this.scrollId = 2;
						} else {
							if (Drag.this.scrollId == 2) {
								Drag.this.scrollId = 1;
							}
						}
						if (Drag.this.scrollId == 2) {
							((JButton) e.getSource()).setForeground(Color.black);
						} else {
							((JButton) e.getSource()).setForeground(new Color(
									130, 130, 130));
						}
					}
				});
				butScroll.setMargin(new Insets(0, 0, 0, 0));
				butScroll.setPreferredSize(new Dimension((int) butScroll
						.getPreferredSize().getWidth(), 16));
				if (menuItem instanceof DragableMenu) {
					menuItem.add(butScroll, null);
				} else {
					menuItem.add(butScroll);
				}
			}

		}

		/**
		 * @return the amplDistId
		 */
		public int getAmpDistId() {
			// Fallback lets a child follow its parent's toggle. For example an electronic C-scan
			// echo child keeps ampDistId -1, so when the user switches the parent to time
			// (DIST_ID), getViewerId for a horizontal child returns 80 instead of 64.
			if (ampDistId == -1 && parent != null) {
				return parent.getAmpDistId();
			}
			return ampDistId;
		}

		/**
		 * @return the horVertId
		 */
		public int getHorVertId() {
			// A child with its own horizontal/vertical toggle (1 or 2) ignores the parent; only -1
			// inherits.
			if (horVertId == -1 && parent != null) {
				return parent.getHorVertId();
			}
			return horVertId;
		}

		/**
		 * @return the pathDepthId, taken from the parent when not set
		 */
		public int getPathDephId() {
			// The corrected A-scan sets its own value, so the fallback only matters for entries
			// without the path/depth toggle; with no parent the result stays -1, which maps to
			// depth.
			if (pathDepthId == -1 && parent != null) {
				return parent.getPathDephId();
			}
			return pathDepthId;
		}

		/**
		 * @return the scrollId
		 */
		public int getScrollId() {
			// Used when building the factory, so a child inherits its parent's scroll toggle;
			// setScrollId can override it without adding a button.
			if (scrollId == -1 && parent != null) {
				return parent.getScrollId();
			}
			return scrollId;
		}

		/**
		 * @return An editor factory with all the data needed to create the
		 *         viewer.
		 */
		public EditorFactory getDragSourceObject(final int universalViewerId) {
			// Only the scroll id goes through its getter and can come from the parent; echo,
			// replay, amplitude/distance and horizontal/vertical ids are this entry's own fields,
			// while the viewer id passed in was already resolved with inherited values.
			try {
				// The builder-level field is used, so an entry built through the private
				// createPopupMenu without a stored source yields null and nothing is exported.
				if (m2kSource == null) {
					return null;
				}
				EditorFactory factory = null;
				factory = m2kSource.getEditorFactory(universalViewerId, echoId,
						replayId, ampDistId, horVertId, getScrollId());
				// A null factory means the source cannot build this viewer; the exception leaves
				// the drag start, and the finally block still closes the menu.
				if (factory == null) {
					throw new IllegalStateException(
							"no EditorFactory found for universalViewerId : "
									+ universalViewerId);
				}
				// The mask is derived from the same universal viewer id used to get the factory.
				factory.setMask(ViewersReferencesManager
						.getMaskIdFromUniversalViewerId(universalViewerId));
				return factory;
			} finally {
				// Runs on success, on the null return and on an exception, so the popup always
				// closes once a drag begins.
				if (popupMenu != null) {
					popupMenu.setVisible(false);
				}
			}
		}

		/**
		 * @param id
		 *            the scrollId to set
		 */
		public void setScrollId(final int id) {
			// Sets the state without adding a button; used to copy the root viewer's scrolling
			// into an echo child.
			scrollId = id;
		}
	}

	private Drag addMenuItem(final JComponent menu, final String actionCommand,
			final boolean echoChoiceLevel, final int echoId,
			final boolean addSeparatorBefore, final Drag dragParent,
			final boolean fils) {
		// Uses the action command as the label key too; use the longer overload when the label
		// must come from a different key.
		return addMenuItem(menu, actionCommand, actionCommand, echoChoiceLevel,
				echoId, addSeparatorBefore, dragParent, fils);
	}

	/**
	 * Creates one draggable entry in the given menu and returns its Drag so callers can add
	 * toggles or attach children through getMenuItem.
	 */
	private Drag addMenuItem(final JComponent menu, final String actionCommand,
			final String menuText, final boolean echoChoiceLevel,
			final int echoId, final boolean addSeparatorBefore,
			final Drag dragParent, final boolean fils) {
		String text = null;
		// Echo-level labels are "<label> <echo word> <n>" with n = echoId + 1, so echo index 0 is
		// shown as 1; a negative echoId is rejected.
		if (echoChoiceLevel) {
			if (echoId < 0) {
				throw new IllegalStateException("echoId required!");
			}
			// On the echo-level path the label key is the action command, so a separate menuText
			// only takes effect for entries without an echo level.
			text = res.getString(actionCommand);
			text += " " + res.getString("echo");
			text += " " + (echoId + 1);
		} else {
			text = res.getString(menuText);
		}

		JMenuItem menuItem = null;
		// fils selects a submenu that can hold children; otherwise a plain item. Both variants
		// carry a Drag.
		if (fils) {
			menuItem = new DragableMenu(text);
		} else {
			menuItem = new DragableMenuItem(text);
		}
		Drag d = null;
		if (menuItem instanceof DragableMenuItem) {
			d = ((DragableMenuItem) menuItem).getDrag();
		} else if (menuItem instanceof DragableMenu) {
			d = ((DragableMenu) menuItem).getDrag();
		}
		// getViewerId keys on this command, not on the displayed text, so translated labels do not
		// affect which viewer is built.
		menuItem.setActionCommand(actionCommand);
		d.setEchoId(echoId);
		// Resets option state; the all -1 calls return early, so no buttons are added here.
		d.setAmpDistId(-1, -1, -1);
		d.setHorVertId(-1, -1);
		d.setMenuParent(null);
		// Only a given parent is recorded, so children built with null never inherit options.
		if (dragParent != null) {
			d.setMenuParent(dragParent);
		}

		// The property name makes TransferHandler read getDragSourceObject by introspection at
		// drag time, so the factory is built only when the drag starts, using the toggle states at
		// that moment.
		menuItem.setTransferHandler(new TransferHandler("dragSourceObject"));
		menuItem.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(final MouseEvent evt) {
				final JComponent comp = (JComponent) evt.getSource();
				final TransferHandler th = comp.getTransferHandler();
				if (th == null) {
					return;
				}
				th.exportAsDrag(comp, evt, TransferHandler.COPY);
			}
		});

		// The separator is added just before the entry and only JMenu or JPopupMenu parents are
		// accepted; other containers throw before the entry is added.
		if (addSeparatorBefore) {
			if (menu instanceof JMenu) {
				((JMenu) menu).addSeparator();
			} else if (menu instanceof JPopupMenu) {
				((JPopupMenu) menu).addSeparator();
			} else {
				throw new UnsupportedOperationException(
						"menu class not supported : "
								+ menu.getClass().getName());
			}
		}
		// For a DragableMenu parent this is JMenu.add(Component), which appends the entry to that
		// submenu's popup.
		menu.add(menuItem);
		return d;
	}

	/**
	 * @return Universal UI identifier of the future viewer.
	 */
	private int getViewerId(final Drag m) {
		// Maps an entry's action command, plus its resolved toggle ids, to the universal viewer
		// id. A command with no branch throws IllegalStateException when the drag starts, so every
		// new command needs a branch. Some commands share an id, such as the horizontal scroll
		// variants mapped to 51.
		final String actionCommand = m.getMenuItem().getActionCommand();
		if (actionCommand.equals(VIEWER_AC_Ascan)) {
			return 0;
		} else if (actionCommand.equals(VIEWER_AC_AscanCorrected)) {
			// Path/depth choice for the corrected A-scan: sound path (1) gives 189, any other
			// value, including an unset -1 with no parent, gives 190.
			if (m.getPathDephId() == 1)
				return 189;
			else
				return 190;
		} else if (actionCommand.equals(VIEWER_AC_AscanMultiPeak)) {
			return 196;
		} else if (actionCommand.equals(VIEWER_AC_AscanEchoDyn)) {
			return 154;
		} else if (actionCommand.equals(VIEWER_AC_AscanFFT)) {
			return 1;
		} else if (actionCommand.equals(VIEWER_AC_AscanJuxt)) {
			return 2;
		} else if (actionCommand.equals(VIEWER_AC_AscanCumul)) {
			return 153;
		} else if (actionCommand.equals(VIEWER_AC_CscanElecScrolling)) {
			return 161;
		} else if (actionCommand.equals(VIEWER_AC_BscanElec)) {
			return 3;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecFFT)) {
			return 4;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecEcho)) {
			// Horizontal (1) gives 5; vertical (2) or an unset value gives 7.
			if (m.getHorVertId() == 1)
				return 5;
			else
				return 7;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecEchoHJuxt)) {
			return 6;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecEchoVJuxt)) {
			return 8;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecScroll)) {
			return 9;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecScrollEchoH)) {
			return 10;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecScrollEchoHJuxt)) {
			return 11;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecScrollEchoV)) {
			return 12;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecScrollEchoVJuxt)) {
			return 13;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecScrollJuxt)) {
			return 14;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecCorrected)) {
			return 15;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecCorrectedEchoH)) {
			return 16;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecCorrectedEchoHJuxt)) {
			return 17;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecCorrectedEchoV)) {
			return 18;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecCorrectedEchoVJuxt)) {
			return 19;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecCorrectedCAO)) {
			return 20;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecCorrectedCAO3D)) {
			return 21;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecCorrectedCAO3DSup)) {
			return 22;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecCorrectedCAOSup)) {
			return 23;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecCorrectedCAOJuxt)) {
			return 24;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecCorrectedJuxt)) {
			return 25;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecCorrectedSup)) {
			return 26;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecCorrectedSalvo)) {
			return 146;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecCorrectedSalvoCAO3D)) {
			return 147;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecCorrectedSalvoCumul)) {
			return 162;
		} else if (actionCommand
				.equals(VIEWER_AC_BscanElecCorrectedSalvoCumulCAO3D)) {
			return 163;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecCorrectedSalvoMulti)) {
			return 169;
		} else if (actionCommand
				.equals(VIEWER_AC_BscanElecCorrectedSalvoMultiCAO3D)) {
			return 170;
		} else if (actionCommand
				.equals(VIEWER_AC_BscanElecCorrectedSalvoCumulMulti)) {
			return 171;
		} else if (actionCommand
				.equals(VIEWER_AC_BscanElecCorrectedSalvoCumulMultiCAO3D)) {
			return 172;
		} else if (actionCommand.equals(VIEWER_AC_BscanElecJuxt)) {
			return 27;
		} else if (actionCommand.equals(VIEWER_AC_BscanChannels)) {
			return 28;
		} else if (actionCommand.equals(VIEWER_AC_BscanChannelsSaul)) {
			return 180;
		} else if (actionCommand.equals(VIEWER_AC_BscanChannelsFFT)) {
			return 29;
		} else if (actionCommand.equals(VIEWER_AC_BscanChannelsEcho)) {
			// Same horizontal/vertical split for the channels echo entry: 30 or 31.
			if (m.getHorVertId() == 1)
				return 30;
			else
				return 31;
		} else if (actionCommand.equals(VIEWER_AC_BscanMeca)) {
			return 32;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaEcho)) {
			if (m.getHorVertId() == 1)
				return 33;
			else
				return 35;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaEchoHScroll)) {
			return 51;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaEchoHScrollJuxt)) {
			return 52;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaEchoHJuxt)) {
			return 34;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaEchoVScroll)) {
			return 53;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaEchoVScrollJuxt)) {
			return 54;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaEchoVJuxt)) {
			return 36;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaCorrected)) {
			return 37;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaCorrectedEchoH)) {
			return 38;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaCorrectedEchoHJuxt)) {
			return 39;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaCorrectedEchoV)) {
			return 40;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaCorrectedEchoVJuxt)) {
			return 41;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaCorrectedCAO)) {
			return 42;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaCorrectedCAO3D)) {
			return 43;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaCorrectedCAO3DSup)) {
			return 44;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaCorrectedCAOJuxt)) {
			return 45;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaCorrectedCAOSup)) {
			return 46;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaCorrectedScroll)) {
			return 55;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaCorrectedJuxt)) {
			return 47;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaCorrectedSup)) {
			return 48;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaScroll)) {
			return 49;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaScrollFFT)) {
			return 50;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaScrollEchoH)) {
			return 51;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaScrollEchoHJuxt)) {
			return 52;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaScrollEchoV)) {
			return 53;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaScrollEchoVJuxt)) {
			return 54;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaScrollCorrected)) {
			return 55;
		} else if (actionCommand
				.equals(VIEWER_AC_BscanMecaScrollCorrectedEchoH)) {
			return 56;
		} else if (actionCommand
				.equals(VIEWER_AC_BscanMecaScrollCorrectedEchoHJuxt)) {
			return 57;
		} else if (actionCommand
				.equals(VIEWER_AC_BscanMecaScrollCorrectedEchoV)) {
			return 58;
		} else if (actionCommand
				.equals(VIEWER_AC_BscanMecaScrollCorrectedEchoVJuxt)) {
			return 59;
		} else if (actionCommand
				.equals(VIEWER_AC_BscanMecaScrollCorrectedJuxt)) {
			return 60;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaScrollJuxt)) {
			return 61;
		} else if (actionCommand.equals(VIEWER_AC_BscanMecaEchoHScroll)) {
			return 51;
		} else if (actionCommand.equals(VIEWER_AC_CscanElec)) {
			// Amplitude gives 63; time or any other amplitude/distance id gives 79, the two root
			// ids the acquisition builder checks for the electronic C-scan.
			if (m.getAmpDistId() == AMPL_ID)
				return 63;
			else
				return 79;
		} else if (actionCommand.equals(VIEWER_AC_CscanElecEcho)) {
			// Two toggles give four ids: horizontal with amplitude 64, horizontal with time 80,
			// vertical with amplitude 68, vertical with time 84. Both values usually come from the
			// parent C-scan entry through the getter fallback.
			if (m.getHorVertId() == 1)
				if (m.getAmpDistId() == AMPL_ID)
					return 64;
				else
					return 80;
			else if (m.getAmpDistId() == AMPL_ID)
				return 68;
			else
				return 84;
		} else if (actionCommand.equals(VIEWER_AC_CscanElecAmplEchoHScroll)) {
			return 65;
		} else if (actionCommand
				.equals(VIEWER_AC_CscanElecAmplEchoHScrollJuxt)) {
			return 66;
		} else if (actionCommand.equals(VIEWER_AC_CscanElecAmplEchoHJuxt)) {
			return 67;
		} else if (actionCommand.equals(VIEWER_AC_CscanElecAmplEchoVScroll)) {
			return 69;
		} else if (actionCommand
				.equals(VIEWER_AC_CscanElecAmplEchoVScrollJuxt)) {
			return 70;
		} else if (actionCommand.equals(VIEWER_AC_CscanElecAmplEchoVJuxt)) {
			return 71;
		} else if (actionCommand.equals(VIEWER_AC_CscanElecAmplScroll)) {
			return 72;
		} else if (actionCommand.equals(VIEWER_AC_CscanElecAmplScrollEchoH)) {
			return 73;
		} else if (actionCommand
				.equals(VIEWER_AC_CscanElecAmplScrollEchoHJuxt)) {
			return 74;
		} else if (actionCommand.equals(VIEWER_AC_CscanElecAmplScrollEchoV)) {
			return 75;
		} else if (actionCommand
				.equals(VIEWER_AC_CscanElecAmplScrollEchoVJuxt)) {
			return 76;
		} else if (actionCommand.equals(VIEWER_AC_CscanElecAmplScrollJuxt)) {
			return 77;
		} else if (actionCommand.equals(VIEWER_AC_CscanElecAmplJuxt)) {
			return 78;
		} else if (actionCommand.equals(VIEWER_AC_CscanElecTimeEchoHScroll)) {
			return 81;
		} else if (actionCommand
				.equals(VIEWER_AC_CscanElecTimeEchoHScrollJuxt)) {
			return 82;
		} else if (actionCommand.equals(VIEWER_AC_CscanElecTimeEchoHJuxt)) {
			return 83;
		} else if (actionCommand.equals(VIEWER_AC_CscanElecTimeEchoVScroll)) {
			return 85;
		} else if (actionCommand
				.equals(VIEWER_AC_CscanElecTimeEchoVScrollJuxt)) {
			return 86;
		} else if (actionCommand.equals(VIEWER_AC_CscanElecTimeEchoVJuxt)) {
			return 87;
		} else if (actionCommand.equals(VIEWER_AC_CscanElecTimeScroll)) {
			return 88;
		} else if (actionCommand.equals(VIEWER_AC_CscanElecTimeScrollEchoH)) {
			return 89;
		} else if (actionCommand
				.equals(VIEWER_AC_CscanElecTimeScrollEchoHJuxt)) {
			return 90;
		} else if (actionCommand.equals(VIEWER_AC_CscanElecTimeScrollEchoV)) {
			return 91;
		} else if (actionCommand
				.equals(VIEWER_AC_CscanElecTimeScrollEchoVJuxt)) {
			return 92;
		} else if (actionCommand.equals(VIEWER_AC_CscanElecTimeScrollJuxt)) {
			return 93;
		} else if (actionCommand.equals(VIEWER_AC_CscanElecTimeJuxt)) {
			return 94;
		} else if (actionCommand.equals(VIEWER_AC_CscanElecCorrectedPeak)) {
			// Corrected peak and sum C-scans also split on amplitude: 155 or 156 for peak and 157
			// or 158 for sum.
			if (m.getAmpDistId() == AMPL_ID)
				return 155;
			else
				return 156;
		} else if (actionCommand.equals(VIEWER_AC_CscanElecCorrectedPeakSalvo)) {
			if (m.getAmpDistId() == AMPL_ID)
				return 166;
			else
				return 167;
		} else if (actionCommand.equals(VIEWER_AC_CscanElecCorrectedSum)) {
			if (m.getAmpDistId() == AMPL_ID)
				return 157;
			else
				return 158;
		} else if (actionCommand.equals(VIEWER_AC_CscanElecCorrectedSumSalvo)) {
			if (m.getAmpDistId() == AMPL_ID)
				return 164;
			else
				return 165;
		} else if (actionCommand.equals(VIEWER_AC_CscanMeca)) {
			// Mechanical C-scan follows the electronic pattern: 95 for amplitude and 111
			// otherwise, the root ids checked for the mechanical echo children.
			if (m.getAmpDistId() == AMPL_ID)
				return 95;
			else
				return 111;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaEcho)) {
			// Four combinations again: 96, 112, 100 and 116 for horizontal amplitude, horizontal
			// time, vertical amplitude and vertical time.
			if (m.getHorVertId() == 1)
				if (m.getAmpDistId() == AMPL_ID)
					return 96;
				else
					return 112;
			else if (m.getAmpDistId() == AMPL_ID)
				return 100;
			else
				return 116;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaAmplEchoHScroll)) {
			return 97;
		} else if (actionCommand
				.equals(VIEWER_AC_CscanMecaAmplEchoHScrollJuxt)) {
			return 98;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaAmplEchoHJuxt)) {
			return 99;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaAmplEchoVScroll)) {
			return 101;
		} else if (actionCommand
				.equals(VIEWER_AC_CscanMecaAmplEchoVScrollJuxt)) {
			return 102;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaAmplEchoVJuxt)) {
			return 103;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaAmplScroll)) {
			return 104;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaAmplScrollEchoH)) {
			return 105;
		} else if (actionCommand
				.equals(VIEWER_AC_CscanMecaAmplScrollEchoHJuxt)) {
			return 106;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaAmplScrollEchoV)) {
			return 107;
		} else if (actionCommand
				.equals(VIEWER_AC_CscanMecaAmplScrollEchoVJuxt)) {
			return 108;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaAmplScrollJuxt)) {
			return 109;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaAmplJuxt)) {
			return 110;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaTimeEchoHScroll)) {
			return 113;
		} else if (actionCommand
				.equals(VIEWER_AC_CscanMecaTimeEchoHScrollJuxt)) {
			return 114;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaTimeEchoHJuxt)) {
			return 115;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaTimeEchoVScroll)) {
			return 117;
		} else if (actionCommand
				.equals(VIEWER_AC_CscanMecaTimeEchoVScrollJuxt)) {
			return 118;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaTimeEchoVJuxt)) {
			return 119;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaTimeScroll)) {
			return 120;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaTimeScrollEchoH)) {
			return 121;
		} else if (actionCommand
				.equals(VIEWER_AC_CscanMecaTimeScrollEchoHJuxt)) {
			return 122;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaTimeScrollEchoV)) {
			return 123;
		} else if (actionCommand
				.equals(VIEWER_AC_CscanMecaTimeScrollEchoVJuxt)) {
			return 124;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaTimeScrollJuxt)) {
			return 125;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaTimeJuxt)) {
			return 126;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaScrollAmpl)) {
			return 127;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaScrollAmplJuxt)) {
			return 128;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaScrollAmplEchoH)) {
			return 129;
		} else if (actionCommand
				.equals(VIEWER_AC_CscanMecaScrollAmplEchoHJuxt)) {
			return 130;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaScrollAmplEchoV)) {
			return 131;
		} else if (actionCommand
				.equals(VIEWER_AC_CscanMecaScrollAmplEchoVJuxt)) {
			return 132;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaScrollTime)) {
			return 133;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaScrollTimeJuxt)) {
			return 134;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaScrollTimeEchoH)) {
			return 135;
		} else if (actionCommand
				.equals(VIEWER_AC_CscanMecaScrollTimeEchoHJuxt)) {
			return 136;
		} else if (actionCommand.equals(VIEWER_AC_CscanMecaScrollTimeEchoV)) {
			return 137;
		} else if (actionCommand
				.equals(VIEWER_AC_CscanMecaScrollTimeEchoVJuxt)) {
			return 138;
		} else if (actionCommand.equals(VIEWER_AC_CscanCcat)) {
			// Ccat C-scans: amplitude 139, otherwise 141; the multi-salvo variant gives 149 or
			// 150.
			if (m.getAmpDistId() == AMPL_ID)
				return 139;
			else
				return 141;
		} else if (actionCommand.equals(VIEWER_AC_CscanCcatAmplJuxt)) {
			return 140;
		} else if (actionCommand.equals(VIEWER_AC_CscanCcatTimeJuxt)) {
			return 142;
		} else if (actionCommand.equals(VIEWER_AC_CscanCcatMultiRafales)) {
			if (m.getAmpDistId() == AMPL_ID)
				return 149;
			else
				return 150;
		} else if (actionCommand.equals(VIEWER_AC_CscanCcatMultiRafalesAmplJuxt)) {
			return 151;
		} else if (actionCommand.equals(VIEWER_AC_CscanCcatMultiRafalesTimeJuxt)) {
			return 152;
		} else if (actionCommand.equals(VIEWER_AC_Dscan)) {
			return 143;
		} else if (actionCommand.equals(VIEWER_AC_DscanEcho)) {
			if (m.getHorVertId() == 1)
				return 144;
			else
				return 145;
		} else if (actionCommand.equals(VIEWER_AC_EmbeddedPlugin)) {
			return 148;
		} else if (actionCommand.equals(VIEWER_AC_Alarm)) {
			return 168;
		} else if (actionCommand.equals(VIEWER_AC_Alarm_INSTRUMENTED)) {
			return 178;
		} else if (actionCommand.equals(VIEWER_AC_Alarm_INSTRUMENTED_CSCAN)) {
			return 179;
		} else if (actionCommand.equals(VIEWER_AC_ESSENTIAL_PARAMETERS)) {
			return 177;
		} else if (actionCommand.equals(VIEWER_AC_VECTEUR_X)) {
			// Ids from 10000 up belong to the chronogram, vector, Lissajous and pattern C-scan
			// entries; the time and axis chronogram commands share ids, so both build the same
			// viewer.
			return 10000;
		} else if (actionCommand.equals(VIEWER_AC_VECTEUR_Y)) {
			return 10001;
		} else if (actionCommand.equals(VIEWER_AC_VECTEUR_MODULE)) {
			return 10002;
		} else if (actionCommand.equals(VIEWER_AC_LISSAJOUS)) {
			return 10003;
		} else if (actionCommand.equals(VIEWER_AC_CF_X_T)) {
			return 10004;
		} else if (actionCommand.equals(VIEWER_AC_CF_Y_T)) {
			return 10005;
		} else if (actionCommand.equals(VIEWER_AC_CF_MODULE_T)) {
			return 10013;
		} else if (actionCommand.equals(VIEWER_AC_CF_X_AXE)) {
			return 10004;
		} else if (actionCommand.equals(VIEWER_AC_CF_Y_AXE)) {
			return 10005;
		} else if (actionCommand.equals(VIEWER_AC_CF_MODULE_AXE)) {
			return 10013;
		} else if (actionCommand.equals(VIEWER_AC_CscanLissajou)) {
			return 10009;
		} else if (actionCommand.equals(VIEWER_AC_CscanMotifModule)) {
			return 10006;
		} else if (actionCommand.equals(VIEWER_AC_CscanMotifVx)) {
			return 10007;
		} else if (actionCommand.equals(VIEWER_AC_CscanMotifVy)) {
			return 10008;
		} else if (actionCommand.equals(VIEWER_AC_PseudoCscanModule)) {
			return 10010;
		} else if (actionCommand.equals(VIEWER_AC_PseudoCscanVx)) {
			return 10011;
		} else if (actionCommand.equals(VIEWER_AC_PseudoCscanVy)) {
			return 10012;
		} else if (actionCommand.equals(VIEWER_AC_BscanCorrected3D)) {
			return 173;
		} else if (actionCommand.equals(VIEWER_AC_CscanCorrected3D)) {
			return 174;
		} else if (actionCommand.equals(VIEWER_AC_DscanCorrected3D)) {
			return 175;
		} else if (actionCommand.equals(VIEWER_AC_TSCAN)) {
			return 181;
		} else if (actionCommand.equals(VIEWER_AC_TSCAN_PROFILE)) {
			return 193;
		} else if (actionCommand.equals(VIEWER_AC_TSCANCorrected)) {
			return 191;
		} else if (actionCommand.equals(VIEWER_AC_TSCANMeca)) {
			return 187;
		} else if (actionCommand.equals(VIEWER_AC_TSCANEcho)) {
			// T-scan echo: horizontal 183, otherwise 184.
			if (m.getHorVertId() == 1) {
				return 183;
			} else {
				return 184;
			}
		} else if (actionCommand.equals(VIEWER_AC_ASCAN_TFM)) {
			return 182;
		} else if (actionCommand.equals(VIEWER_AC_ASCAN_TFMCorrected)) {
			return 192;
		} else if (actionCommand.equals(VIEWER_AC_TSCANCorrected3D)) {
			return 185;
		} else if (actionCommand.equals(VIEWER_AC_CSCANTFM1D)) {
			// TFM C-scans are built with an amplitude/depth toggle, so the non-amplitude branch
			// covers DEPTH_ID: for example the 1D TFM C-scan gives 186 for amplitude and 197 after
			// one click.
			if ((m.getAmpDistId() == AMPL_ID)) {
				return 186;
			} else
				return 197;
		} else if (actionCommand.equals(VIEWER_AC_CSCANTFM2D)) {
			if ((m.getAmpDistId() == AMPL_ID)) {
				return 188;
			} else {
				return 198;
			}
		} else if (actionCommand.equals(VIEWER_AC_CSCANTFM_PROFILE_1D)) {
			if ((m.getAmpDistId() == AMPL_ID)) {
				return 194;
			} else {
				return 199;
			}
		} else if (actionCommand.equals(VIEWER_AC_CSCANTFM_PROFILE_2D)) {
			if ((m.getAmpDistId() == AMPL_ID)) {
				return 195;
			} else {
				return 200;
			}
		} else if (actionCommand.equals(VIEWER_AC_TSCAN_MultiMode)) {
			return 201;
		} else if (actionCommand.equals(VIEWER_AC_TSCANMultiModeEcho)) {
			// Multimode T-scan echo: horizontal 203, otherwise 204.
			if (m.getHorVertId() == 1) {
				return 203;
			} else {
				return 204;
			}
		} else if (actionCommand.equals(VIEWER_AC_CSCANTFM_Multimode)) {
			return 202;
		} else {
			throw new IllegalStateException("unexpected action command : "
					+ actionCommand);
		}
	}

	/**
	 * Wraps the given menu in a new menu bar and retitles the menu with the "availableViewers"
	 * text.
	 */
	private JMenuBar createMenuBar(final JMenu menu) {
		menu.setText(res.getString("availableViewers"));
		final JMenuBar menuBar = new JMenuBar();
		menuBar.add(menu);
		return menuBar;

	}

	/**
	 * Looks up the source colour by the source's name through the manager of its side: setting
	 * side (1) or acquisition side (2). A null source or name leaves the background unchanged; an
	 * unknown side throws.
	 */
	private void initBackground() {
		if (m2kSource == null)
			return;
		final String name = m2kSource.getName();
		if (name == null)
			return;
		final int modelOwner = m2kSource.getOwnerM2kSideId();
		if (modelOwner == 1) {
			background = SourceManagerREx.getSourceColor(SourceManagerREx
					.getSourceId(name));
		} else if (modelOwner == 2) {
			background = SourceManagerEx.getSourceColor(SourceManagerEx
					.getSourceId(name));
		} else {
			throw new IllegalStateException("unexpected M2K modelOwner : "
					+ modelOwner);
		}

	}

	/**
	 * Creates (if possible) and returns the dedicated Menu with all the
	 * available viewers for a Multi2000 acquisition side model.
	 * 
	 * @param rootViewerId
	 *            Universal UI identifier of the root viewer. -1 if no root
	 *            viewer, i.e. you'd like to inspect all possible viewers.
	 * @param rootScrolling
	 *            The scrolling state of the root viewer.
	 * @param m2kSource
	 *            M2kUSSource associated to a Multi2000 acquisition side model.
	 * @return the dedicated Menu with all the available viewers for a
	 *         Multi2000 acquisition side model.
	 */
	public JPopupMenu createMenuAcquisitionSide(final int rootViewerId,
			final boolean rootScrolling, final M2kUSSource m2kSource) {

		// Set only by entries that make the menu worth showing; alarm, essential parameters,
		// T-scan and 2D TFM entries leave it false, so a source offering only those yields null
		// when no root viewer is given.
		boolean itemAdded = false;

		final boolean postbuild = m2kSource.isPostbuild();
		final boolean sum = m2kSource.isSumChannelAvailable();
		final boolean cumulSums = m2kSource.isCumulSumsAvailable();
		final boolean channels = m2kSource.isElementaryChannelsAvailable(true);
		final boolean isPrimaryTrajInfinite = m2kSource
				.isPrimaryTrajInfinite();
		// Only a small echo count is handled: more than 5 is treated as 0, which disables every
		// branch that needs at least one echo, for example the per-echo electronic C-scans.
		int nbEchoes = m2kSource.getCurrentGateNbEchoes();
		final boolean ADAvailable = m2kSource.isADAvailable();
		final boolean mecaAvailable = m2kSource.isMecaViewersAvailable();
		final boolean integraleSalvoes = m2kSource
				.getSourceIntegraleAllSalvoes();
		final boolean mixedPostBuild = m2kSource.isPostbuildMixed();

		final boolean tfm = m2kSource.isTfm();
		final boolean atfm = m2kSource.isATfm();

		if (nbEchoes > 5) {
			nbEchoes = 0;
		}

		JPopupMenu mainMenu = new JPopupMenu();
		final JPopupMenu innerMenu = new JPopupMenu();
		Drag dragMaitre = null;
		Drag d1 = null;
		Drag d2 = null;
		Drag d3 = null;
		Drag d4 = null;
		Drag d5 = null;
		// Integral salvo mode builds a reduced menu and returns before the regular entries; with a
		// root viewer id it returns null.
		if (integraleSalvoes) {
			if (cumulSums) {
				if (!tfm && !atfm) {
					addMenuItem(mainMenu, VIEWER_AC_AscanCumul, false, -1,
							false, null, false);
					// The source manager decides whether the corrected multi-salvo B-scan can be
					// offered.
					final M2kSourceManager manager = m2kSource
							.getM2kSourceManager();

					if (manager.isBscanCorrectionApplyable()) {
						dragMaitre = addMenuItem(mainMenu,
								VIEWER_AC_BscanElecCorrectedSalvoMulti, false,
								-1, true, null, true);
						// The cumulated multi-salvo child has no parent, so it never inherits the
						// submenu's options.
						d1 = addMenuItem(dragMaitre.getMenuItem(),
								VIEWER_AC_BscanElecCorrectedSalvoCumulMulti,
								false, -1, false, null, false);

						// The 3D corrected B-scan is skipped for postbuild, mono and piquage
						// sources.
						if (!postbuild && !m2kSource.isMono()
								&& !m2kSource.isPiquage()) {
							d2 = addMenuItem(dragMaitre.getMenuItem(),
									VIEWER_AC_BscanElecCorrectedCAO3D, false, -1,
									true, null, false);
						}
						// Root viewer 169 (corrected multi-salvo B-scan) gets its cumulated child
						// and, when built, the 3D entry.
						if (rootViewerId == 169) {
							innerMenu.add(d1.getMenuItem());
							if (d2 != null) {
								innerMenu.add(d2.getMenuItem());
							}
							return innerMenu;
						}
					}
				}
			}
			// Postbuild sources count as not needing correction, so they can offer the multi-salvo
			// C-scan without UT path reception.
			final boolean utPath = m2kSource.hasUTPathReceptionAvailable(m2kSource.getSalvoId());
			boolean noCorr = false;
			if (postbuild) {
				noCorr = true;
			}
			if (nbEchoes > 0 && (utPath || noCorr) && !isPrimaryTrajInfinite
					&& mecaAvailable && ADAvailable
					&& m2kSource.isCscanMecaMultiRafalesCcatAvailable()) {
				// Only the label key changes with a secondary trajectory; the action command stays
				// CscanCcatMultiRafales, so the viewer id is 149 or 150 either way.
				String menuText = VIEWER_AC_CscanCorrectedMultiRafales;
				if (m2kSource.hasTrajSecondaire()) {
					menuText = VIEWER_AC_CscanCcatMultiRafales;
				}
				itemAdded = true;
				// Several echoes give one entry per echo, for example 3 echoes give entries
				// numbered 1 to 3; each starts on amplitude with a scroll button off (1).
				if (nbEchoes > 1) {
					for (int i = 0; i < nbEchoes; i++) {
						d1 = this.addMenuItem(mainMenu,
								VIEWER_AC_CscanCcatMultiRafales, menuText,
								true, i, true, null, false);
						d1.setAmpDistId(AMPL_ID, DIST_ID, 1);
					}
				} else {
					d1 = this.addMenuItem(mainMenu,
							VIEWER_AC_CscanCcatMultiRafales, menuText,
							false, -1, true, null, false);
					d1.setAmpDistId(AMPL_ID, DIST_ID, 1);
				}
			}
			// In TFM or ATFM mode the multimode C-scan needs a finite primary trajectory, while
			// the multimode T-scan is always added.
			if (tfm || atfm)// add Cscan
			{
				if (!isPrimaryTrajInfinite) {
					d1 = addMenuItem(mainMenu, VIEWER_AC_CSCANTFM_Multimode,
							false, -1, false, null, false);
				}
				addMenuItem(mainMenu, VIEWER_AC_TSCAN_MultiMode, false, -1,
						false, null, false);
			}
			// Returned without checking itemAdded, so in this mode the full menu may be shown
			// empty.
			if (rootViewerId == -1) {
				return mainMenu;
			} else {
				return null;
			}
		}

		// ASCAN
		d1 = null;
		// A-scan entries need either the sum channel or elementary channels.
		final boolean ascanItems = sum || channels;
		final boolean multiPeak = m2kSource.isMultiPeakEnable();
		// The multi-peak A-scan is a plain item added when multi-peak is enabled or AD is
		// available, independently of the regular A-scan.
		if (multiPeak || ADAvailable) {
			itemAdded = true;
			dragMaitre = addMenuItem(mainMenu, VIEWER_AC_AscanMultiPeak, false,
					-1, false, null, false);
		}
		if (ascanItems) {
			itemAdded = true;
			// Inside this branch ascanItems is true, so the A-scan is always a submenu here and
			// the FFT child is always created.
			dragMaitre = addMenuItem(mainMenu, VIEWER_AC_Ascan, false, -1,
					false, null, ascanItems);
			d1 = addMenuItem(dragMaitre.getMenuItem(), VIEWER_AC_AscanFFT,
					false, -1, false, dragMaitre, false);
		}
		// Root viewer 0 gets the FFT child, or null when no A-scan was built.
		if (rootViewerId == 0) {
			if (ascanItems) {
				innerMenu.add(d1.getMenuItem());
				return innerMenu;
			} else {
				return null;
			}
		}
		if (ascanItems) {
			if (cumulSums) {
				if (!tfm && !atfm) {
					addMenuItem(dragMaitre.getMenuItem(),
							VIEWER_AC_AscanCumul, false, -1, true, dragMaitre,
							false);
				}
			}

			// Same corrected A-scan rule as on the setting side: needs UT path reception and
			// starts on sound path.
			if (m2kSource.hasUTPathReceptionAvailable(m2kSource.getSalvoId())) {
				final Drag dd = addMenuItem(dragMaitre.getMenuItem(),
						VIEWER_AC_AscanCorrected, false, -1, true, dragMaitre,
						false);
				dd.setPathDepthId(1, -1);
			}

		}
		// BSCAN
		d1 = null;
		d2 = null;
		d3 = null;
		d4 = null;
		d5 = null;
		// Electronic B-scans are offered outside TFM and ATFM modes when the sum or elementary
		// channels exist; the echo child starts on horizontal.
		if (sum || channels) {
			if (!tfm && !atfm) {
				itemAdded = true;
				dragMaitre = addMenuItem(mainMenu, VIEWER_AC_BscanElec, false,
						-1, true, null, true);
				d1 = addMenuItem(dragMaitre.getMenuItem(),
						VIEWER_AC_BscanElecEcho, false, -1, false, dragMaitre,
						false);
				d1.setHorVertId(1, -1);
				// The corrected submenu and its children get no parent, so none inherit options.
				// d3 is assigned twice and ends up holding the cumulated salvo entry, which is
				// what roots 146 and 15 receive below.
				if (m2kSource.hasUTPathReceptionAvailable(m2kSource.getSalvoId()) && !m2kSource.isMono()) {
					d2 = addMenuItem(dragMaitre.getMenuItem(),
							VIEWER_AC_BscanElecCorrected, false, -1, true,
							null, true);
					d3 = addMenuItem(d2.getMenuItem(),
							VIEWER_AC_BscanElecCorrectedSalvo, false, -1, false,
							null, false);
					d3 = addMenuItem(d2.getMenuItem(),
							VIEWER_AC_BscanElecCorrectedSalvoCumul, false, -1,
							false, null, false);
					// The 3D corrected B-scan is skipped for piquage sources.
					if (!m2kSource.isPiquage()) {
						d4 = addMenuItem(d2.getMenuItem(),
								VIEWER_AC_BscanElecCorrectedCAO3D, false, -1,
								true, null, false);
					}
					// The corrected sum salvo C-scan needs the sum channel and no visu gate; it
					// gets an amplitude/time toggle without a scroll button.
					if (sum && !m2kSource.hasVisuGate()) {
						d5 = addMenuItem(d2.getMenuItem(),
								VIEWER_AC_CscanElecCorrectedSumSalvo, false,
								-1, true, null, false);
						d5.setAmpDistId(AMPL_ID, DIST_ID, -1);
					}
				}

			}
		}

		// Root viewer 3 gets the echo child and the corrected submenu; innerMenu is returned even
		// when both are null.
		if (rootViewerId == 3) {
			if (d1 != null) {
				innerMenu.add(d1.getMenuItem());
			}
			if (d2 != null) {
				innerMenu.add(d2.getMenuItem());
			}
			return innerMenu;
		} else if (rootViewerId == 146 || rootViewerId == 15) {
			if (d3 != null) {
				innerMenu.add(d3.getMenuItem());
			}
			if (d4 != null) {
				innerMenu.add(d4.getMenuItem());
			}
			if (d5 != null) {
				innerMenu.add(d5.getMenuItem());
			}
			return innerMenu;
		}
		d1 = null;
		d2 = null;
		// The channels B-scan submenu holds only the echo child on this side, which inherits from
		// it.
		if (channels) {
			itemAdded = true;
			d1 = addMenuItem(mainMenu, VIEWER_AC_BscanChannels, false, -1,
					true, null, true);
			d2 = addMenuItem(d1.getMenuItem(), VIEWER_AC_BscanChannelsEcho,
					false, -1, false, d1, false);
			d2.setHorVertId(1, -1);
		}

		// Root viewer 28 gets the echo child, or null when channels are missing.
		if (rootViewerId == 28) {
			if (d2 != null) {
				innerMenu.add(d2.getMenuItem());
				return innerMenu;
			}
			return null;
		}

		d1 = null;
		d2 = null;
		// The mechanical B-scan needs the sum channel, a finite primary trajectory and mechanical
		// viewers.
		if (sum && !isPrimaryTrajInfinite) {
			if (mecaAvailable) {
				itemAdded = true;
				d1 = addMenuItem(mainMenu, VIEWER_AC_BscanMeca, false, -1,
						true, null, true);
				// Only a scroll button, starting off; the -1 horizontal/vertical id leaves the
				// toggle out.
				d1.setHorVertId(-1,1);
				d2 = addMenuItem(d1.getMenuItem(), VIEWER_AC_BscanMecaEcho,
						false, -1, false, d1, false);
				d2.setHorVertId(1, -1);
			}
		}

		// Root viewer 32 copies the root's scrolling into the echo child (true gives 2, false
		// gives 1) without adding a button, so the child opens in the same scroll state.
		if (rootViewerId == 32) {
			if (d2 != null) {
				d2.setScrollId(getScrollingId(rootScrolling));
				innerMenu.add(d2.getMenuItem());
				return innerMenu;
			}
			return null;
		}

		// TSCAN
		if (atfm) {
			// T-scan entries follow the same layout and root 181 rule as on the setting side; none
			// of them set itemAdded.
			dragMaitre = addMenuItem(mainMenu, VIEWER_AC_TSCAN_PROFILE, false,
					-1, true, null, false);
		}
		if (tfm || atfm) {
			dragMaitre = addMenuItem(mainMenu, VIEWER_AC_TSCAN, false, -1,
					true, null, true);
			final Drag dd = addMenuItem(dragMaitre.getMenuItem(),
					VIEWER_AC_TSCANEcho, false, -1, false, dragMaitre, false);
			dd.setHorVertId(1, -1);
			if (rootViewerId == 181) {
				innerMenu.add(dd.getMenuItem());
				return innerMenu;
			}
			boolean ascanTFMFils = false;
			if (m2kSource.isTfmOriented()) {
				this.addMenuItem(dragMaitre.getMenuItem(),
						VIEWER_AC_TSCANCorrected, false, -1, true, dragMaitre,
						false);
				ascanTFMFils = true;
			}
			this.addMenuItem(dragMaitre.getMenuItem(),
					VIEWER_AC_TSCANCorrected3D, false, -1, true, dragMaitre,
					false);
			dragMaitre = addMenuItem(mainMenu, VIEWER_AC_ASCAN_TFM, false, -1,
					false, null, ascanTFMFils);
			if (ascanTFMFils) {
				this.addMenuItem(dragMaitre.getMenuItem(),
						VIEWER_AC_ASCAN_TFMCorrected, false, -1, false,
						dragMaitre, false);
			}

		}

		d1 = null;
		d2 = null;
		d3 = null;
		// The ATFM 1D profile C-scan toggles between amplitude and depth: it starts on amplitude
		// (194) and one click switches to DEPTH_ID, giving 199.
		if (!isPrimaryTrajInfinite && atfm) {
			itemAdded = true;
			boolean separator = true;
			d1 = addMenuItem(mainMenu, VIEWER_AC_CSCANTFM_PROFILE_1D, false,
					-1, separator, null, false);
			d1.setAmpDistId(AMPL_ID, DEPTH_ID, -1);
		}

		d1 = null;
		d2 = null;
		d3 = null;

		// TFM and ATFM sources with a finite primary trajectory get the 1D TFM C-scan
		// (amplitude/depth toggle) and the mechanical T-scan.
		if (!isPrimaryTrajInfinite && (tfm || atfm)) {
			itemAdded = true;
			boolean separator = true;
			d1 = addMenuItem(mainMenu, VIEWER_AC_CSCANTFM1D, false, -1,
					separator, null, false);
			d1.setAmpDistId(AMPL_ID, DEPTH_ID, -1);
			d2 = addMenuItem(mainMenu, VIEWER_AC_TSCANMeca, false, -1,
					false, null, false);
		}

		d1 = null;
		d2 = null;
		d3 = null;
		// Electronic C-scans need a finite primary trajectory, mechanical viewers, AD and at least
		// one echo.
		if (!isPrimaryTrajInfinite && mecaAvailable && ADAvailable && nbEchoes > 0) {
			itemAdded = true;
			if (nbEchoes > 1) {
				// One submenu per echo, each with its echo child. Entries for earlier echoes are
				// added to mainMenu before the match, so only the matching echo's child goes to
				// innerMenu. For example with 2 echoes, root 79 and numDataValue 1, the echo 0
				// entries are built and the echo 1 child is returned.
				for (int i = 0; i < nbEchoes; i++) {
					d1 = addMenuItem(mainMenu, VIEWER_AC_CscanElec, true, i,
							true, null, true);
					d1.setAmpDistId(AMPL_ID, DIST_ID, -1);
					d2 = addMenuItem(d1.getMenuItem(), VIEWER_AC_CscanElecEcho,
							false, i, false, d1, false);
					d2.setHorVertId(1, -1);
					// only the echo viewer of the root C-scan is offered
					if ((rootViewerId == 63 || rootViewerId == 79)
							&& numDataValue == i) {
						if (rootViewerId == 79) {
							// A time-based root restarts the parent's toggle on DIST_ID, so the
							// child, whose own id is -1, inherits time and maps to 80 or 84
							// instead of 64 or 68.
							d1.setAmpDistId(DIST_ID, AMPL_ID, -1);
							// swap icons
						}
						// The echo child inherits scrolling from the root viewer, not from a
						// button.
						d2.setScrollId(getScrollingId(rootScrolling));
						innerMenu.add(d2.getMenuItem());
						return innerMenu;
					}
				}
			} else {
				boolean separator = true;
				// A single echo gets a separator before the C-scan only when the sum channel
				// exists.
				if (!sum) {
					separator = false;
				}
				d1 = addMenuItem(mainMenu, VIEWER_AC_CscanElec, false, -1,
						separator, null, true);
				// A single-echo C-scan also gets a scroll button starting off, unlike the per-echo
				// entries.
				d1.setAmpDistId(AMPL_ID, DIST_ID, 1);
				// With the Grafcet plugin present, the dynamic echo A-scan is added right after
				// the C-scan as a submenu with no children.
				if(ascanEchoDyn){
					addMenuItem(mainMenu,VIEWER_AC_AscanEchoDyn, false, -1, true, null, true);
				}

				d2 = addMenuItem(d1.getMenuItem(), VIEWER_AC_CscanElecEcho,
						false, -1, false, d1, false);
				d2.setHorVertId(1, -1);
				// The corrected peak salvo child needs UT path reception and inherits the C-scan's
				// amplitude/time toggle.
				if(m2kSource.hasUTPathReceptionAvailable(m2kSource.getSalvoId())){
					d3 = addMenuItem(d1.getMenuItem(), VIEWER_AC_CscanElecCorrectedPeakSalvo, false, -1, false, d1, false);
				}
				
				// Roots 63 and 79 get the echo child with the root's scrolling and, when built,
				// the corrected peak salvo child; a time root first switches the parent to DIST_ID
				// as in the per-echo case.
				if (rootViewerId == 63
						|| rootViewerId == 79) {
					if (rootViewerId == 79) {
						d1.setAmpDistId(DIST_ID, AMPL_ID, -1);
						// swap icons
					}
					d2.setScrollId(getScrollingId(rootScrolling));
					innerMenu.add(d2.getMenuItem());
					if(d3 != null){
						innerMenu.add(d3.getMenuItem());
					}
					return innerMenu;
				}
			}
		}
		d1 = null;
		d2 = null;
		// Mechanical C-scans need a secondary trajectory but, unlike electronic ones, do not test
		// for at least one echo; with 0 echoes the single-entry branch runs.
		if (!isPrimaryTrajInfinite && mecaAvailable && ADAvailable && m2kSource.hasTrajSecondaire()) {
			itemAdded = true;
			if (nbEchoes > 1) {
				for (int i = 0; i < nbEchoes; i++) {
					d1 = addMenuItem(mainMenu, VIEWER_AC_CscanMeca, true, i,
							true, null, true);
					d1.setAmpDistId(AMPL_ID, DIST_ID, -1);
					d2 = addMenuItem(d1.getMenuItem(), VIEWER_AC_CscanMecaEcho,
							false, i, false, d1, false);
					d2.setHorVertId(1, -1);
					// only the echo viewer of the root C-scan is offered
					if ((rootViewerId == 95 || rootViewerId == 111)
							&& numDataValue == i) {
						if (rootViewerId == 111) {
							d1.setAmpDistId(DIST_ID, AMPL_ID, -1);
							// swap icons
						}
						// Mechanical roots do not copy the root's scrolling into the echo child,
						// so the child keeps the parent's scroll state.
						innerMenu.add(d2.getMenuItem());
						return innerMenu;
					}
				}
			} else {
				d1 = addMenuItem(mainMenu, VIEWER_AC_CscanMeca, false, -1,
						true, null, true);
				d1.setAmpDistId(AMPL_ID, DIST_ID, -1);
				d2 = addMenuItem(d1.getMenuItem(), VIEWER_AC_CscanMecaEcho,
						false, -1, false, d1, false);
				d2.setHorVertId(1, -1);
				if (rootViewerId == 95
						|| rootViewerId == 111) {
					if (rootViewerId == 111) {
						d1.setAmpDistId(DIST_ID, AMPL_ID, -1);
						// swap icons
					}
					innerMenu.add(d2.getMenuItem());
					return innerMenu;
				}
			}
		}

		// 2D TFM C-scans need a secondary trajectory and finite primary trajectory; both start on
		// amplitude with a depth alternative and do not set itemAdded.
		if (!isPrimaryTrajInfinite && atfm && m2kSource.hasTrajSecondaire()) {
			d1 = addMenuItem(mainMenu, VIEWER_AC_CSCANTFM_PROFILE_2D, false,
					-1, true, null, false);
			d1.setAmpDistId(AMPL_ID, DEPTH_ID, -1);
		}
		if (!isPrimaryTrajInfinite && (tfm || atfm) && m2kSource.hasTrajSecondaire()) {
			d1 = addMenuItem(mainMenu, VIEWER_AC_CSCANTFM2D, false, -1, true,
					null, false);
			d1.setAmpDistId(AMPL_ID, DEPTH_ID, -1);
		}
		d1 = null;
		// Ccat C-scans are excluded for mixed postbuild sources and, as with the multi-salvo
		// variant, postbuild counts as not needing correction.
		if (!isPrimaryTrajInfinite && mecaAvailable && ADAvailable && !mixedPostBuild 
				&& m2kSource.hasTrajSecondaire()) {
			boolean utPath = m2kSource.hasUTPathReceptionAvailable(m2kSource.getSalvoId());
			boolean noCorr = false;
			if (postbuild) {
				noCorr = true;
			}
			if ((utPath || noCorr) && m2kSource.isCscanMecaCcatAvailable()) {
				itemAdded = true;
				// The threshold here is more than 2 echoes: exactly 2 gives one unnumbered entry.
				// With 3 echoes the loop runs i = 1..3 and passes echo indices 0, 1 and 2, shown
				// as 1, 2 and 3.
				if (nbEchoes > 2) {
					for (int i = 1; i < nbEchoes + 1; i++) {
						d1 = addMenuItem(mainMenu, VIEWER_AC_CscanCcat, true,
								i - 1, true, null, false);
						d1.setAmpDistId(AMPL_ID, DIST_ID, 1);
					}
				} else {
					d1 = addMenuItem(mainMenu, VIEWER_AC_CscanCcat, false, -1,
							true, null, false);
					d1.setAmpDistId(AMPL_ID, DIST_ID, 1);
				}
			}
		}

		d1 = null;
		d2 = null;
		// The D-scan needs mechanical viewers, a secondary trajectory, the sum channel and a
		// finite primary trajectory.
		if (mecaAvailable && m2kSource.hasTrajSecondaire() && sum && !isPrimaryTrajInfinite) {
			itemAdded = true;
			d1 = addMenuItem(mainMenu, VIEWER_AC_Dscan, false, -1, true,
					null, true);
			d2 = addMenuItem(d1.getMenuItem(), VIEWER_AC_DscanEcho, false, -1,
					false, d1, false);
			d2.setHorVertId(1, -1);
		}

		// Root viewer 143 (D-scan) gets its echo child.
		if (rootViewerId == 143) {
			innerMenu.add(d2.getMenuItem());
			return innerMenu;
		}
		// add embedded plugins to menu
		if (hasEmbedded()) {
			// The embedded plugin entry is offered when the first device of the chassis reports a
			// plugin.
			itemAdded = true;
			d1 = addMenuItem(mainMenu, VIEWER_AC_EmbeddedPlugin, false, -1,
					true, null, false);
		}
		if (m2kSource.hasAlarm()) {
			dragMaitre = addMenuItem(mainMenu, VIEWER_AC_Alarm, false, -1,
					true, null, false);
		}
		if (m2kSource.hasInstrumentedProbe()) {
			dragMaitre = addMenuItem(mainMenu, VIEWER_AC_Alarm_INSTRUMENTED, false, -1,
					true, null, false);
			// The instrumented C-scan alarm additionally needs mechanical viewers and a secondary
			// trajectory.
			if (mecaAvailable && m2kSource.hasTrajSecondaire()) {
				dragMaitre = addMenuItem(mainMenu, VIEWER_AC_Alarm_INSTRUMENTED_CSCAN, false, -1,
						true, null, false);
			}
		}
		if (!m2kSource.getSourceIntegraleAllSalvoes()) {
			dragMaitre = addMenuItem(mainMenu, VIEWER_AC_ESSENTIAL_PARAMETERS,
					false, -1, true, null, false);
		}
		// With no root viewer the full menu is returned only if a main entry set itemAdded; any
		// root id not handled earlier gives null.
		if (!itemAdded) {
			return null;
		} else {
			if (rootViewerId == -1) {
				return mainMenu;
			} else {
				return null;
			}
		}

	}
	
	/**
	 * Converts a scrolling flag into the scroll id used by Drag: true gives 2 (on, black button),
	 * false gives 1 (off, grey).
	 */
	private int getScrollingId(final boolean scrollingState){
		if (scrollingState) {
			return 2;
		}
		return 1;
	}

	/**
	 * Standalone demo: builds a stub acquisition-side source, builds its menu once, then opens a
	 * window whose button shows the menu. The button uses the private overload, which does not
	 * store the source, so drags from this demo find no source and export nothing.
	 */
	public static void main(final String[] args) {
		final int rootViewerId = -1;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				final ViewersMenuBuilder builder = new ViewersMenuBuilder();
				// The stub reports two echoes, a secondary trajectory, sum and elementary
				// channels, AD and mechanical viewers, and no UT path reception, so per-echo
				// electronic and mechanical C-scans appear but no corrected entries.
				final M2kUSSource m2kSource = new M2kUSSource() {

					public boolean isCylindrical() {
						throw new UnsupportedOperationException();
					}

					public boolean hasTrajSecondaire() {
						return true;
					}

					public M2kModel getAmplitudeDistanceAlternativeM2kModel(
							final int m2kModelType) {
						return null;
					}

					public M2kSourceManager getM2kSourceManager() {
						return null;
					}

					// Two echoes select the per-echo branches, giving one C-scan entry per echo.
					public int getCurrentGateNbEchoes() {
						return 2;
					}

					public EditorFactory getEditorFactory(final int universalViewerId,
							final int echoId, final int replayId, final int ampDistId,
							final int horVertId, final int scrollId) {
						return null;
					}

					public M2kModel getModelSourceByType(final int type) {
						return null;
					}

					public String getName() {
						return null;
					}

					// Side 2 routes the demo to the acquisition builder.
					public int getOwnerM2kSideId() {
						return 2;
					}

					public int getSalvoId() {
						return 0;
					}

					public boolean isCscanMecaCcatAvailable() {
						return true;
					}

					public boolean isCumulSumsAvailable() {
						return true;
					}

					public boolean isElementaryChannelsAvailable(
							final boolean onlyAvailable) {
						return true;
					}

					public boolean isPostbuild() {
						return false;
					}

					public boolean isPrimaryTrajInfinite() {
						return false;
					}

					public boolean isSumChannelAvailable() {
						return true;
					}

					public void addMeasure() throws AppliException {
					}

					public boolean[] isUTPathReceptionAvailable(final int raf) {
						return new boolean[4];
					}
					
					public boolean hasUTPathReceptionAvailable(final int raf) {
						return false;
					}

					public void removeMeasures() throws AppliException {
					}

					public boolean isADAvailable() {
						return true;
					}

					public boolean isMecaViewersAvailable() {
						return true;
					}

					public void showAvailableViewers(final ActionEvent e) {
					}

					public String[] getReplayName() {
						return null;
					}

					public M2kModel getModelSourceByTypeScrolling(
							final int viewerId) {
						return null;
					}

					public boolean isCscanMecaMultiRafalesCcatAvailable() {
						return false;
					}

					public boolean getSourceIntegraleAllSalvoes() {
						return false;
					}

					public boolean hasVisuGate() {
						return false;
					}

					public M2kModel getAmplitudeDistanceAlternativeM2kModelScrolling(
							final int m2kModelType) {
						return null;
					}

					public boolean hasInstrumentedProbe() {
						return false;
					}

					public boolean isSaul() {
						return false;
					}

					public boolean isPostbuildMixed() {
						return false;
					}

					public boolean isMono() {
						return false;
					}

					public boolean isPiquage() {
						return false;
					}

					public boolean isATfm() {
						return false;
					}

					public boolean isTfm() {
						return false;
					}

					public boolean isTfmOriented() {
						return false;
					}

					public boolean hasShotGroup() {
						return false;
					}

					public boolean hasAlarm() {
						return false;
					}
					
					public boolean isMultiPeakEnable() {
						return false;
					}

				};
				// Same side dispatch as createPopupMenu, run once before the window exists.
				final int modelOwner = m2kSource.getOwnerM2kSideId();
				JPopupMenu menu = null;
				if (modelOwner == 1) {
					menu = builder.createMenuSettingSide(rootViewerId,
							m2kSource);
				} else if (modelOwner == 2) {
					menu = builder.createMenuAcquisitionSide(rootViewerId,
							false, m2kSource);
				} else {
					throw new IllegalStateException(
							"unexpected M2K modelOwner : " + modelOwner);
				}
				final JButton button = new JButton("my button");
				final M2kUSSource sourceForListener = m2kSource;
				// Each click builds a fresh menu with no root viewer and no scrolling, anchored on
				// the button.
				button.addActionListener(new ActionListener() {
					public void actionPerformed(final ActionEvent e) {
						builder.createPopupMenu(e, -1, false, sourceForListener);
					}
				});
				final M2mJPanel panel = new M2mJPanel();
				panel.add(button);
				// Closing the window ends the process.
				final JFrame frame = new JFrame("ViewersMenuBuilder");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.getContentPane().add(panel);
				frame.setSize(500, 80);
				frame.setVisible(true);
			}
		});
	}
	
	/**
	 * Reads only the first device of the chassis and tests for type 5; a non-null but empty device
	 * array would fail on index 0.
	 */
	private boolean isDevicePocket_8_32(){
		final M2kIhm ihm = M2k.getIhmStatic();
		final AbstractUsMDevice[] devices = ihm.getChassis().getAbstractUsMDevices();
		if(devices != null && devices[0].getType() == 5){
			return true;
		}
		return false;
	}
	
	/**
	 * Reads only the first device and casts it to MS8UsMDeviceEx, so a chassis whose first device
	 * is of another type makes the cast throw; a null array gives false.
	 */
	private boolean hasEmbedded(){
		final M2kIhm ihm = M2k.getIhmStatic();
		final AbstractUsMDevice[] devices = ihm.getChassis().getAbstractUsMDevices();
		if(devices != null && ((MS8UsMDeviceEx)devices[0]).getEmbeddedPlugin() != null){
			return true;
		}
		return false;
	}

}
