package fr.callarex.m2kvisuviewer;

import java.util.HashMap;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.multi2000.modelextend.M2kSource;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.m2m.multi2000.modelextend.M2kUSSource;

/**
 * References of the viewers : the universal UI identifier of a viewer (see
 * ViewersMenuBuilder.getViewerId) is translated into the type of the model that feeds it on the
 * setting side (ConsumerType / ModelSourceR types) and on the acquisition side (TableModelSource
 * types), and back. Some viewers depend on the source : electronic B-scans and C-scans follow the
 * linear (sequences) or angular (shots) viewer building application type of the source manager
 * (0 : linear, 1 : angular, see TypeViewGeneric), and post-built sources use the reconstructed
 * types. The mask of a viewer tells its echodynamic curve : 1 none, 2 horizontal, 4 vertical.
 * <p>Titles are read in the bundle of the package : "description" + name of the viewer (for
 * example descriptionCscanElecAmpl), followed by the echodynamic curve ("echoH", "echoV").</p>
 */
public class ViewersReferencesManager
{
	public static final DresourceBundle res = DresourceBundle.getBundle(ViewersReferencesManager.class);

	/** mask of a viewer without echodynamic curve */
	public static final int MASK_NONE = 1;
	/** mask of a viewer with an horizontal echodynamic curve */
	public static final int MASK_ECHO_H = 2;
	/** mask of a viewer with a vertical echodynamic curve */
	public static final int MASK_ECHO_V = 4;

	// types depending on the source (linear / angular, post-built)
	private static final int BE = -100;
	private static final int BEC = -101;
	private static final int BES = -102;
	private static final int BESC = -103;
	private static final int BESM = -104;
	private static final int BESCM = -105;
	private static final int B3D = -106;
	private static final int CEA = -107;
	private static final int CET = -108;
	private static final int CMA = -109;
	private static final int CMT = -110;
	private static final int CCA = -111;
	private static final int CCT = -112;
	private static final int CCMA = -113;
	private static final int CCMT = -114;
	private static final int CPA = -115;
	private static final int CPT = -116;
	private static final int CSA = -117;
	private static final int CST = -118;
	private static final int CPSA = -119;
	private static final int CPST = -120;
	private static final int CSSA = -121;
	private static final int CSST = -122;
	private static final int BEF = -123;
	private static final int BES3D = -124;

	private static final HashMap<Integer, Entry> entries = new HashMap<Integer, Entry>();
	/** setting side type -> universal id of its root viewer */
	private static final HashMap<Integer, Integer> settingRoots = new HashMap<Integer, Integer>();
	/** acquisition side type -> universal id of its root viewer */
	private static final HashMap<Integer, Integer> acquisitionRoots = new HashMap<Integer, Integer>();

	private static class Entry
	{
		final int universalId;
		final String name;
		final int mask;
		final int setting;
		final int acquisition;

		Entry(int universalId, String name, int mask, int setting, int acquisition)
		{
			this.universalId = universalId;
			this.name = name;
			this.mask = mask;
			this.setting = setting;
			this.acquisition = acquisition;
		}
	}

	static
	{
		// in the order of the universal ids : the first viewer of a type is its root viewer
		put(0, "Ascan", 1, 0, 16);
		put(1, "AscanFFT", 1, 5, 18);
		put(2, "AscanJuxt", 1, 0, 16);
		put(3, "BscanElec", 1, BE, BE);
		put(4, "BscanElecFFT", 1, BEF, -1);
		put(5, "BscanElecEchoH", 2, BE, BE);
		put(6, "BscanElecEchoHJuxt", 2, BE, BE);
		put(7, "BscanElecEchoV", 4, BE, BE);
		put(8, "BscanElecEchoVJuxt", 4, BE, BE);
		put(9, "BscanElecScroll", 1, 11, BE);
		put(10, "BscanElecScrollEchoH", 2, 11, BE);
		put(11, "BscanElecScrollEchoHJuxt", 2, 11, BE);
		put(12, "BscanElecScrollEchoV", 4, 11, BE);
		put(13, "BscanElecScrollEchoVJuxt", 4, 11, BE);
		put(14, "BscanElecScrollJuxt", 1, 11, BE);
		put(15, "BscanElecCorrected", 1, BEC, BEC);
		put(16, "BscanElecCorrectedEchoH", 2, BEC, BEC);
		put(17, "BscanElecCorrectedEchoHJuxt", 2, BEC, BEC);
		put(18, "BscanElecCorrectedEchoV", 4, BEC, BEC);
		put(19, "BscanElecCorrectedEchoVJuxt", 4, BEC, BEC);
		put(20, "BscanElecCorrectedCAO", 1, BEC, BEC);
		put(21, "BscanElecCorrectedCAO3D", 1, B3D, B3D);
		put(22, "BscanElecCorrectedCAO3DSup", 1, B3D, B3D);
		put(23, "BscanElecCorrectedCAOSup", 1, BEC, BEC);
		put(24, "BscanElecCorrectedCAOJuxt", 1, BEC, BEC);
		put(25, "BscanElecCorrectedJuxt", 1, BEC, BEC);
		put(26, "BscanElecCorrectedSup", 1, BEC, BEC);
		put(27, "BscanElecJuxt", 1, BE, BE);
		put(28, "BscanChannels", 1, 4, 13);
		put(29, "BscanChannelsFFT", 1, 9, -1);
		put(30, "BscanChannelsEchoH", 2, 4, 13);
		put(31, "BscanChannelsEchoV", 4, 4, 13);
		put(32, "BscanMeca", 1, -1, 14);
		put(33, "BscanMecaEchoH", 2, -1, 14);
		put(34, "BscanMecaEchoHJuxt", 2, -1, 14);
		put(35, "BscanMecaEchoV", 4, -1, 14);
		put(36, "BscanMecaEchoVJuxt", 4, -1, 14);
		put(37, "BscanMecaCorrected", 1, -1, 14);
		put(38, "BscanMecaCorrectedEchoH", 2, -1, 14);
		put(39, "BscanMecaCorrectedEchoHJuxt", 2, -1, 14);
		put(40, "BscanMecaCorrectedEchoV", 4, -1, 14);
		put(41, "BscanMecaCorrectedEchoVJuxt", 4, -1, 14);
		put(42, "BscanMecaCorrectedCAO", 1, -1, 14);
		put(43, "BscanMecaCorrectedCAO3D", 1, -1, 14);
		put(44, "BscanMecaCorrectedCAO3DSup", 1, -1, 14);
		put(45, "BscanMecaCorrectedCAOJuxt", 1, -1, 14);
		put(46, "BscanMecaCorrectedCAOSup", 1, -1, 14);
		put(47, "BscanMecaCorrectedJuxt", 1, -1, 14);
		put(48, "BscanMecaCorrectedSup", 1, -1, 14);
		put(49, "BscanMecaScroll", 1, -1, 14);
		put(50, "BscanMecaScrollFFT", 1, -1, -1);
		put(51, "BscanMecaScrollEchoH", 2, -1, 14);
		put(52, "BscanMecaScrollEchoHJuxt", 2, -1, 14);
		put(53, "BscanMecaScrollEchoV", 4, -1, 14);
		put(54, "BscanMecaScrollEchoVJuxt", 4, -1, 14);
		put(55, "BscanMecaScrollCorrected", 1, -1, 14);
		put(56, "BscanMecaScrollCorrectedEchoH", 2, -1, 14);
		put(57, "BscanMecaScrollCorrectedEchoHJuxt", 2, -1, 14);
		put(58, "BscanMecaScrollCorrectedEchoV", 4, -1, 14);
		put(59, "BscanMecaScrollCorrectedEchoVJuxt", 4, -1, 14);
		put(60, "BscanMecaScrollCorrectedJuxt", 1, -1, 14);
		put(61, "BscanMecaScrollJuxt", 1, -1, 14);
		put(63, "CscanElecAmpl", 1, -1, CEA);
		put(64, "CscanElecAmplEchoH", 2, -1, CEA);
		put(65, "CscanElecAmplEchoHScroll", 2, -1, CEA);
		put(66, "CscanElecAmplEchoHScrollJuxt", 2, -1, CEA);
		put(67, "CscanElecAmplEchoHJuxt", 2, -1, CEA);
		put(68, "CscanElecAmplEchoV", 4, -1, CEA);
		put(69, "CscanElecAmplEchoVScroll", 4, -1, CEA);
		put(70, "CscanElecAmplEchoVScrollJuxt", 4, -1, CEA);
		put(71, "CscanElecAmplEchoVJuxt", 4, -1, CEA);
		put(72, "CscanElecAmplScroll", 1, -1, CEA);
		put(73, "CscanElecAmplScrollEchoH", 2, -1, CEA);
		put(74, "CscanElecAmplScrollEchoHJuxt", 2, -1, CEA);
		put(75, "CscanElecAmplScrollEchoV", 4, -1, CEA);
		put(76, "CscanElecAmplScrollEchoVJuxt", 4, -1, CEA);
		put(77, "CscanElecAmplScrollJuxt", 1, -1, CEA);
		put(78, "CscanElecAmplJuxt", 1, -1, CEA);
		put(79, "CscanElecTime", 1, -1, CET);
		put(80, "CscanElecTimeEchoH", 2, -1, CET);
		put(81, "CscanElecTimeEchoHScroll", 2, -1, CET);
		put(82, "CscanElecTimeEchoHScrollJuxt", 2, -1, CET);
		put(83, "CscanElecTimeEchoHJuxt", 2, -1, CET);
		put(84, "CscanElecTimeEchoV", 4, -1, CET);
		put(85, "CscanElecTimeEchoVScroll", 4, -1, CET);
		put(86, "CscanElecTimeEchoVScrollJuxt", 4, -1, CET);
		put(87, "CscanElecTimeEchoVJuxt", 4, -1, CET);
		put(88, "CscanElecTimeScroll", 1, -1, CET);
		put(89, "CscanElecTimeScrollEchoH", 2, -1, CET);
		put(90, "CscanElecTimeScrollEchoHJuxt", 2, -1, CET);
		put(91, "CscanElecTimeScrollEchoV", 4, -1, CET);
		put(92, "CscanElecTimeScrollEchoVJuxt", 4, -1, CET);
		put(93, "CscanElecTimeScrollJuxt", 1, -1, CET);
		put(94, "CscanElecTimeJuxt", 1, -1, CET);
		put(95, "CscanMecaAmpl", 1, -1, CMA);
		put(96, "CscanMecaAmplEchoH", 2, -1, CMA);
		put(97, "CscanMecaAmplEchoHScroll", 2, -1, CMA);
		put(98, "CscanMecaAmplEchoHScrollJuxt", 2, -1, CMA);
		put(99, "CscanMecaAmplEchoHJuxt", 2, -1, CMA);
		put(100, "CscanMecaAmplEchoV", 4, -1, CMA);
		put(101, "CscanMecaAmplEchoVScroll", 4, -1, CMA);
		put(102, "CscanMecaAmplEchoVScrollJuxt", 4, -1, CMA);
		put(103, "CscanMecaAmplEchoVJuxt", 4, -1, CMA);
		put(104, "CscanMecaAmplScroll", 1, -1, CMA);
		put(105, "CscanMecaAmplScrollEchoH", 2, -1, CMA);
		put(106, "CscanMecaAmplScrollEchoHJuxt", 2, -1, CMA);
		put(107, "CscanMecaAmplScrollEchoV", 4, -1, CMA);
		put(108, "CscanMecaAmplScrollEchoVJuxt", 4, -1, CMA);
		put(109, "CscanMecaAmplScrollJuxt", 1, -1, CMA);
		put(110, "CscanMecaAmplJuxt", 1, -1, CMA);
		put(111, "CscanMecaTime", 1, -1, CMT);
		put(112, "CscanMecaTimeEchoH", 2, -1, CMT);
		put(113, "CscanMecaTimeEchoHScroll", 2, -1, CMT);
		put(114, "CscanMecaTimeEchoHScrollJuxt", 2, -1, CMT);
		put(115, "CscanMecaTimeEchoHJuxt", 2, -1, CMT);
		put(116, "CscanMecaTimeEchoV", 4, -1, CMT);
		put(117, "CscanMecaTimeEchoVScroll", 4, -1, CMT);
		put(118, "CscanMecaTimeEchoVScrollJuxt", 4, -1, CMT);
		put(119, "CscanMecaTimeEchoVJuxt", 4, -1, CMT);
		put(120, "CscanMecaTimeScroll", 1, -1, CMT);
		put(121, "CscanMecaTimeScrollEchoH", 2, -1, CMT);
		put(122, "CscanMecaTimeScrollEchoHJuxt", 2, -1, CMT);
		put(123, "CscanMecaTimeScrollEchoV", 4, -1, CMT);
		put(124, "CscanMecaTimeScrollEchoVJuxt", 4, -1, CMT);
		put(125, "CscanMecaTimeScrollJuxt", 1, -1, CMT);
		put(126, "CscanMecaTimeJuxt", 1, -1, CMT);
		put(127, "CscanMecaScrollAmpl", 1, -1, CMA);
		put(128, "CscanMecaScrollAmplJuxt", 1, -1, CMA);
		put(129, "CscanMecaScrollAmplEchoH", 2, -1, CMA);
		put(130, "CscanMecaScrollAmplEchoHJuxt", 2, -1, CMA);
		put(131, "CscanMecaScrollAmplEchoV", 4, -1, CMA);
		put(132, "CscanMecaScrollAmplEchoVJuxt", 4, -1, CMA);
		put(133, "CscanMecaScrollTime", 1, -1, CMT);
		put(134, "CscanMecaScrollTimeJuxt", 1, -1, CMT);
		put(135, "CscanMecaScrollTimeEchoH", 2, -1, CMT);
		put(136, "CscanMecaScrollTimeEchoHJuxt", 2, -1, CMT);
		put(137, "CscanMecaScrollTimeEchoV", 4, -1, CMT);
		put(138, "CscanMecaScrollTimeEchoVJuxt", 4, -1, CMT);
		put(139, "CscanCcatAmpl", 1, -1, CCA);
		put(140, "CscanCcatAmplJuxt", 1, -1, CCA);
		put(141, "CscanCcatTime", 1, -1, CCT);
		put(142, "CscanCcatTimeJuxt", 1, -1, CCT);
		put(143, "Dscan", 1, -1, 15);
		put(144, "DscanEchoH", 2, -1, 15);
		put(145, "DscanEchoV", 4, -1, 15);
		put(146, "BscanElecCorrectedSalvo", 1, BES, BES);
		put(147, "BscanElecCorrectedSalvoCAO3D", 1, BES3D, -1);
		put(148, "EmbeddedPlugin", 1, 100, -1);
		put(149, "CscanCcatMultiRafalesAmpl", 1, -1, CCMA);
		put(150, "CscanCcatMultiRafalesTime", 1, -1, CCMT);
		put(151, "CscanCcatMultiRafalesAmplJuxt", 1, -1, CCMA);
		put(152, "CscanCcatMultiRafalesTimeJuxt", 1, -1, CCMT);
		put(153, "AscanCumul", 1, 19, 72);
		put(154, "AscanEchoDyn", 1, -1, 49);
		put(155, "CscanElecCorrectedPeakAmpl", 1, -1, CPA);
		put(156, "CscanElecCorrectedPeakTime", 1, -1, CPT);
		put(157, "CscanElecCorrectedSumAmpl", 1, -1, CSA);
		put(158, "CscanElecCorrectedSumTime", 1, -1, CST);
		put(161, "CscanElecScrolling", 1, -1, 17);
		put(162, "BscanElecCorrectedSalvoCumul", 1, -1, BESC);
		put(163, "BscanElecCorrectedSalvoCumulCAO3D", 1, -1, -1);
		put(164, "CscanElecCorrectedSumSalvoAmpl", 1, -1, CSSA);
		put(165, "CscanElecCorrectedSumSalvoTime", 1, -1, CSST);
		put(166, "CscanElecCorrectedPeakSalvoAmpl", 1, -1, CPSA);
		put(167, "CscanElecCorrectedPeakSalvoTime", 1, -1, CPST);
		put(168, "Alarmes", 1, 101, 71);
		put(169, "BscanElecCorrectedSalvoMulti", 1, -1, BESM);
		put(170, "BscanElecCorrectedSalvoMultiCAO3D", 1, -1, -1);
		put(171, "BscanElecCorrectedSalvoCumulMulti", 1, -1, BESCM);
		put(172, "BscanElecCorrectedSalvoCumulMultiCAO3D", 1, -1, -1);
		put(173, "BscanCorrected3D", 1, -1, 77);
		put(174, "CscanCorrected3D", 1, -1, 78);
		put(175, "DscanCorrected3D", 1, -1, 79);
		put(176, "Histogramme", 1, -1, 80);
		put(177, "EssentialParameters", 1, 102, 81);
		put(178, "Alarmes_instrumentees", 1, 103, 82);
		put(179, "Cscan_Alarmes_instrumentees", 1, -1, 83);
		put(180, "BscanChannelsSaul", 1, 20, -1);
		put(181, "Tscan", 1, 21, 84);
		put(182, "AscanTFM", 1, 22, 85);
		put(183, "TscanEchoH", 1, 23, 86);
		put(184, "TscanEchoV", 1, 24, 87);
		put(185, "TscanCorrectedCAO3D", 1, 25, 88);
		put(186, "CscanTFMAmpl", 1, -1, 89);
		put(187, "TscanMeca", 1, 26, 90);
		put(188, "CscanTFM2DAmpl", 1, -1, 91);
		put(189, "AscanCorrectedPath", 1, 28, 92);
		put(190, "AscanCorrectedDepth", 1, 29, 93);
		put(191, "TscanCorrected", 1, 30, 94);
		put(192, "AscanTFMCorrected", 1, 31, 95);
		put(193, "TscanProfil", 1, 32, 96);
		put(194, "CscanTFMProfilAmpl", 1, -1, 97);
		put(195, "CscanTFMProfil2DAmpl", 1, -1, 98);
		put(196, "AscanMultiPeak", 1, -1, 99);
		put(197, "CscanTFMDepth", 1, -1, 100);
		put(198, "CscanTFM2DDepth", 1, -1, 101);
		put(199, "CscanTFMProfilDepth", 1, -1, 102);
		put(200, "CscanTFMProfil2DDepth", 1, -1, 103);
		put(201, "Tscan_MultiMode", 1, 34, 104);
		put(202, "CscanTFMMultiMode", 1, -1, 105);
		put(203, "Tscan_MultiMode_EchoH", 1, 35, -1);
		put(204, "Tscan_MultiMode_EchoV", 1, 36, -1);
		put(10000, "VXt", 1, 10000, -1);
		put(10001, "VYt", 1, 10001, -1);
		put(10002, "VMt", 1, 10002, -1);
		put(10003, "Lissajou", 1, 10003, -1);
		put(10004, "Xt", 1, 10004, 46);
		put(10005, "Yt", 1, 10005, 47);
		put(10006, "CscanMotifModule", 1, -1, 39);
		put(10007, "CscanMotifVx", 1, -1, 40);
		put(10008, "CscanMotifVy", 1, -1, 41);
		put(10009, "CscanLissajou", 1, -1, 42);
		put(10010, "PseudoCscanModule", 1, -1, 43);
		put(10011, "PseudoCscanVx", 1, -1, 44);
		put(10012, "PseudoCscanVy", 1, -1, 45);
		put(10013, "Modulet", 1, 10006, 48);
	}

	private static void put(int universalId, String name, int mask, int setting, int acquisition)
	{
		Entry e = new Entry(universalId, name, mask, setting, acquisition);
		entries.put(universalId, e);
		for (int t : getSettingTypes(setting))
		{
			if (!settingRoots.containsKey(t))
				settingRoots.put(t, universalId);
		}
		for (int t : getAcquisitionTypes(acquisition))
		{
			if (!acquisitionRoots.containsKey(t))
				acquisitionRoots.put(t, universalId);
		}
	}

	private ViewersReferencesManager()
	{
	}

	/** @return every setting side type a reference may give */
	private static int[] getSettingTypes(int ref)
	{
		switch (ref)
		{
		case BE: return new int[] { 1, 2, 13, 12 };
		case BEF: return new int[] { 7, 8 };
		case BEC: return new int[] { 6, 3 };
		case BES: return new int[] { 17, 14 };
		case BES3D: return new int[] { 18, 15 };
		case B3D: return new int[] { 10, 16 };
		case -1: return new int[0];
		default: return new int[] { ref };
		}
	}

	/** @return every acquisition side type a reference may give */
	private static int[] getAcquisitionTypes(int ref)
	{
		switch (ref)
		{
		case BE: return new int[] { 12, 11, 22, 21 };
		case CEA: return new int[] { 3, 7, 25, 27, 5, 9 };
		case CET: return new int[] { 4, 8, 26, 28, 6, 10 };
		case CMA: return new int[] { 1, 31 };
		case CMT: return new int[] { 2, 32 };
		case CCA: return new int[] { 19, 29 };
		case CCT: return new int[] { 20, 30 };
		case CCMA: return new int[] { 33, 35 };
		case CCMT: return new int[] { 34, 36 };
		case -1: return new int[0];
		default:
			if (ref < -1)
				return new int[] { resolveAcquisition(ref, true, false, false), resolveAcquisition(ref, false, false, false) };
			return new int[] { ref };
		}
	}

	private static int resolveSetting(int ref, boolean linear, boolean postbuild, boolean postbuildMixed)
	{
		switch (ref)
		{
		case BE:
			if (linear)
				return postbuild && !postbuildMixed ? 13 : 1;
			return postbuild && !postbuildMixed ? 12 : 2;
		case BEF: return linear ? 7 : 8;
		case BEC: return linear ? 6 : 3;
		case BES: return linear ? 17 : 14;
		case BES3D: return linear ? 18 : 15;
		case B3D: return linear ? 10 : 16;
		default: return ref;
		}
	}

	private static int resolveAcquisition(int ref, boolean linear, boolean postbuild, boolean postbuildMixed)
	{
		boolean rec = postbuild && !postbuildMixed;
		switch (ref)
		{
		case BE: return linear ? (rec ? 22 : 12) : (rec ? 21 : 11);
		case BEC: return linear ? 24 : 23;
		case BES: return linear ? 58 : 59;
		case BESC: return linear ? 60 : 61;
		case BESM: return linear ? 73 : 74;
		case BESCM: return linear ? 75 : 76;
		case B3D: return linear ? 38 : 37;
		case CEA: return linear ? (postbuild ? 25 : 3) : (postbuild ? 27 : 7);
		case CET: return linear ? (postbuild ? 26 : 4) : (postbuild ? 28 : 8);
		case CMA: return postbuild ? 31 : 1;
		case CMT: return postbuild ? 32 : 2;
		case CCA: return postbuild ? 29 : 19;
		case CCT: return postbuild ? 30 : 20;
		case CCMA: return postbuild ? 35 : 33;
		case CCMT: return postbuild ? 36 : 34;
		case CPA: return linear ? 51 : 50;
		case CPT: return linear ? 53 : 52;
		case CSA: return linear ? 55 : 54;
		case CST: return linear ? 57 : 56;
		case CPSA: return linear ? 68 : 67;
		case CPST: return linear ? 70 : 69;
		case CSSA: return linear ? 64 : 63;
		case CSST: return linear ? 66 : 65;
		default: return ref;
		}
	}

	/** @return true when the viewers of the source are built for a linear (sequences) scanning */
	private static boolean isLinear(M2kUSSource source)
	{
		M2kSourceManager manager = source == null ? null : source.getM2kSourceManager();
		return manager == null || manager.getViewerBuildingApplicationType() != 1;
	}

	/**
	 * @param universalViewerId universal UI identifier of the viewer
	 * @param source the setting side source of the viewer
	 * @return the setting side type of the model of the viewer, -1 if the viewer has none
	 */
	public static int getViewerIdFromUniversalToSettingSide(int universalViewerId, M2kUSSource source)
	{
		Entry e = entries.get(universalViewerId);
		if (e == null || e.setting == -1)
			return -1;
		if (e.setting >= 0)
			return e.setting;
		return resolveSetting(e.setting, isLinear(source), source != null && source.isPostbuild(),
				source != null && source.isPostbuildMixed());
	}

	/**
	 * @param universalViewerId universal UI identifier of the viewer
	 * @param source the acquisition side source of the viewer
	 * @return the acquisition side type of the model of the viewer, -1 if the viewer has none
	 */
	public static int getViewerIdFromUniversalToAcquisitionSide(int universalViewerId, M2kUSSource source)
	{
		Entry e = entries.get(universalViewerId);
		if (e == null || e.acquisition == -1)
			return -1;
		if (e.acquisition >= 0)
			return e.acquisition;
		return resolveAcquisition(e.acquisition, isLinear(source), source != null && source.isPostbuild(),
				source != null && source.isPostbuildMixed());
	}

	/**
	 * @param type setting side type of a model
	 * @return universal UI identifier of the root viewer of the model, -1 if none
	 */
	public static int getViewerIdFromSettingSideToUniversal(int type)
	{
		Integer id = settingRoots.get(type);
		return id == null ? -1 : id.intValue();
	}

	/**
	 * @param type acquisition side type of a model
	 * @return universal UI identifier of the root viewer of the model, -1 if none
	 */
	public static int getViewerIdFromAcquisitionSideToUniversal(int type)
	{
		Integer id = acquisitionRoots.get(type);
		return id == null ? -1 : id.intValue();
	}

	/**
	 * @return the mask of the viewer (1 : no echodynamic curve, 2 : horizontal, 4 : vertical)
	 */
	public static int getMaskIdFromUniversalViewerId(int universalViewerId)
	{
		Entry e = entries.get(universalViewerId);
		return e == null ? MASK_NONE : e.mask;
	}

	/**
	 * @return true if the mask holds the bit maskId
	 */
	public static boolean isMaskDefined(int mask, int maskId)
	{
		return (mask & maskId) == maskId;
	}

	/** @return the name of the root viewer of a type, followed by its echodynamic curve */
	private static String getName(int rootId, int type, int mask)
	{
		Entry e = entries.get(rootId);
		String name = e == null ? "Type" + type : e.name;
		if (isMaskDefined(mask, MASK_ECHO_H))
			name += "EchoH";
		else if (isMaskDefined(mask, MASK_ECHO_V))
			name += "EchoV";
		return name;
	}

	private static String getTitle(String name, boolean description)
	{
		return res.getString((description ? "description" : "title") + name);
	}

	/**
	 * @param type setting side type of the model
	 * @param mask mask of the viewer
	 * @param description true for the description of the viewer
	 * @return the title of the viewer
	 */
	public static String getTitleSettingSide(int type, int mask, boolean description)
	{
		return getTitle(getName(getViewerIdFromSettingSideToUniversal(type), type, mask), description);
	}

	/**
	 * @param type acquisition side type of the model
	 * @param mask mask of the viewer
	 * @param description true for the description of the viewer
	 * @param source source of the model
	 * @return the title of the viewer
	 */
	public static String getTitleAcquisitionSide(int type, int mask, boolean description, M2kSource source)
	{
		return getTitle(getAcquisitionName(type, mask, source), description);
	}

	/** the multi-salvo C-scans are corrected C-scans when there is no secondary trajectory */
	private static String getAcquisitionName(int type, int mask, M2kSource source)
	{
		String name = getName(getViewerIdFromAcquisitionSideToUniversal(type), type, mask);
		if (name.startsWith("CscanCcatMultiRafales") && source instanceof M2kUSSource
				&& !((M2kUSSource) source).hasTrajSecondaire())
			name = "CscanCorrectedMultiRafales" + name.substring("CscanCcatMultiRafales".length());
		return name;
	}

	/**
	 * @return the key of the viewer in the names of the files (setting side)
	 */
	public static String getKeyCoreSettingSide(int type, int mask)
	{
		return getName(getViewerIdFromSettingSideToUniversal(type), type, mask);
	}

	/**
	 * @return the key of the viewer in the names of the files (acquisition side)
	 */
	public static String getKeyCoreAcquisitionSide(int type, int mask, M2kSource source)
	{
		return getAcquisitionName(type, mask, source);
	}

	/** @return the abbreviation of "channel" in the titles */
	public static String getTitleChannelAbbreviation()
	{
		return res.getString("channelAbbreviation");
	}
}
