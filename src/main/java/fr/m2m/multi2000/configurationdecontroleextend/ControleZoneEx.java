package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.electronicscanningut.ElectronicScanningPropertys;
import fr.m2m.lib.electronicscanningut.ElectronicScanningPropertysCatalog;
import fr.m2m.lib.electronicscanningut.ElectronicScanningPropertysMulti2000Manager;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.GroupParameter;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.ShotBuildGroup;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.configurationdecontrole.AlarmeDef;
import fr.callarex.configurationdecontrole.Alarmes;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.deviceinterface.UsMDevice;
import fr.callarex.m2kvisuviewer.ParametresGEditor;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanagerextend.SourceEx;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.SourceREx;

import java.beans.PropertyVetoException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Zone de contrôle : numérotation des tirs physiques (absolus dans la zone, ou relatifs à leur
 * rafale), des tirs construits (signaux des reconstructions), groupes de tirs construits des
 * balayages électroniques, et catalogue des propriétés de balayage de la zone.
 * <p>Dans les consignes, l'index -2 d'une rafale, d'une séquence, d'un tir, d'un bigle ou d'un
 * skew désigne tous les index de ce niveau.</p>
 */
public class ControleZoneEx extends ControleZone {

	/** index valant « tous les index » dans une consigne */
	public static final int ALL = -2;

	/** catalogue des propriétés de balayage électronique de la zone, construit à la demande */
	private transient ElectronicScanningPropertysCatalog electronicScanningPropertyCatalog;

	public ControleZoneEx() {
		super();
	}

	/**
	 * Propriétés ultrasonores des tirs, par numéro absolu de tir (physique, ou construit après une
	 * reconstruction) : rafale, séquence, tir, séquence de reconstruction et signal.
	 */
	public static class dataUs {
		public final int[] salvo;
		public final int[] seq;
		public final int[] shot;
		public final int[] seqBuild;
		public final int[] shotBuild;

		public dataUs(int length) {
			salvo = new int[length];
			seq = new int[length];
			shot = new int[length];
			seqBuild = new int[length];
			shotBuild = new int[length];
			java.util.Arrays.fill(salvo, -1);
			java.util.Arrays.fill(seq, -1);
			java.util.Arrays.fill(shot, -1);
			java.util.Arrays.fill(seqBuild, -1);
			java.util.Arrays.fill(shotBuild, -1);
		}
	}

	// ---------------------------------------------------------------------------------------
	// catalogue de balayage électronique

	/**
	 * @return le catalogue des propriétés de balayage de la zone, construit au premier appel
	 * depuis le contrôle et les rafales de la zone
	 */
	public ElectronicScanningPropertysCatalog getElectronicScanningPropertyCatalog() {
		if (electronicScanningPropertyCatalog == null) {
			Controle c = Controle.getControle(this);
			if (c instanceof ControleEx)
				electronicScanningPropertyCatalog = ElectronicScanningPropertysMulti2000Manager.createElectronicScanning(
						(ControleEx) c, this, new ReglagesUsEx.ManagerTriggerFlowDefault());
		}
		return electronicScanningPropertyCatalog;
	}

	/**
	 * remplace le catalogue ; null le fait reconstruire au prochain appel de
	 * getElectronicScanningPropertyCatalog (après un changement des rafales)
	 */
	public void setElectronicScanningPropertyCatalog(ElectronicScanningPropertysCatalog catalog) {
		electronicScanningPropertyCatalog = catalog;
	}

	// ---------------------------------------------------------------------------------------
	// tirs physiques

	/** @return le nombre de tirs physiques des rafales qui précèdent la rafale donnée */
	private int getNbTirsAvant(int numRafale) {
		int nb = 0;
		for (int raf = 0; raf < numRafale && raf < getRafalesLength(); raf++)
			nb += getNbTirs(getRafales(raf));
		return nb;
	}

	private static int getNbTirs(Rafale raf) {
		int nb = 0;
		for (int seq = 0; seq < raf.getSequencesLength(); seq++)
			nb += raf.getSequences(seq).getTirsLength();
		return nb;
	}

	private static boolean match(int index, int consign) {
		return consign == ALL || consign < 0 || consign == index;
	}

	/**
	 * @return les numéros absolus (dans la zone) des tirs physiques désignés par la consigne ; un
	 * bigle ou un skew désigné restreint la liste au groupe de tirs construits correspondant
	 */
	public ArrayList<Integer> getAbsolutePhysicalShotsIdsAsArrayList(ISourceIndexer.IndexerConsign consign) {
		ArrayList<Integer> list = new ArrayList<Integer>();
		if (consign == null || consign.indexerBase == null)
			return list;
		LogicalIndexerUT log = consign.indexerBase.indexLogical;
		int numShotAbsolu = 0;
		for (int raf = 0; raf < getRafalesLength(); raf++) {
			Rafale rafale = getRafales(raf);
			if (!match(raf, log.indexSalvo)) {
				numShotAbsolu += getNbTirs(rafale);
				continue;
			}
			for (int seq = 0; seq < rafale.getSequencesLength(); seq++) {
				ShotBuildGroup group = null;
				if (consign.bigleIndex >= 0 || consign.skewIndex >= 0)
					group = getShotBuildGroup(rafale, seq, consign);
				int nbTirs = rafale.getSequences(seq).getTirsLength();
				for (int tir = 0; tir < nbTirs; tir++, numShotAbsolu++) {
					if (!match(seq, log.indexSequence) || !match(tir, log.indexShot))
						continue;
					if (group != null && !contains(group.getListShotBuildAbs(), numShotAbsolu))
						continue;
					list.add(Integer.valueOf(numShotAbsolu));
				}
			}
		}
		return list;
	}

	public int[] getAbsolutePhysicalShotsIds(ISourceIndexer.IndexerConsign consign) {
		return toArray(getAbsolutePhysicalShotsIdsAsArrayList(consign));
	}

	/**
	 * @return les numéros des tirs physiques désignés, comptés depuis le premier tir de leur
	 * rafale
	 */
	public int[] getRelativePhysicalShotsIds(ISourceIndexer.IndexerConsign consign) {
		int[] ids = getAbsolutePhysicalShotsIds(consign);
		for (int i = 0; i < ids.length; i++)
			ids[i] -= getNbTirsAvant(getRafaleOfAbsoluteShot(ids[i]));
		return ids;
	}

	/** @return les numéros absolus de tous les tirs physiques d'une rafale */
	public int[] getAbsolutePhysicalShotsIdsFullSalvo(int numRafale) {
		if (numRafale < 0 || numRafale >= getRafalesLength())
			return new int[0];
		int first = getNbTirsAvant(numRafale);
		int[] ids = new int[getNbTirs(getRafales(numRafale))];
		for (int i = 0; i < ids.length; i++)
			ids[i] = first + i;
		return ids;
	}

	public int[] getAbsolutePhysicalShotsIds(Source source) {
		return getAbsolutePhysicalShotsIds(getConsign(((SourceEx) source).getIndexerFactory().getsourceIndexer()));
	}

	public ArrayList<Integer> getAbsolutePhysicalShotsIdsAsArrayList(Source source) {
		return getAbsolutePhysicalShotsIdsAsArrayList(getConsign(((SourceEx) source).getIndexerFactory().getsourceIndexer()));
	}

	/** @return le numéro absolu du tir physique courant de la source, -1 s'il n'est pas unique */
	public int getAbsolutePhysicalShotsIdsSingle(Source source) {
		return getSingle(getAbsolutePhysicalShotsIds(source));
	}

	public int getAbsolutePhysicalShotsIdsSingle(SourceR source) {
		return getSingle(getAbsolutePhysicalShotsIds(getConsign(((SourceREx) source).getIndexerFactory().getsourceIndexer())));
	}

	private static int getSingle(int[] ids) {
		return ids != null && ids.length == 1 ? ids[0] : -1;
	}

	/** consigne du tir courant d'une source : sa rafale, sa séquence, son tir, son bigle et son skew */
	private static ISourceIndexer.IndexerConsign getConsign(ISourceIndexer indexer) {
		ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();
		consign.indexerBase = indexer.getIndexerBase().clone();
		consign.bigleIndex = indexer.getBigleIndex();
		consign.skewIndex = indexer.getSkewIndex();
		return consign;
	}

	/** @return la rafale du tir physique de numéro absolu donné, -1 hors de la zone */
	private int getRafaleOfAbsoluteShot(int numShotAbsolu) {
		int first = 0;
		for (int raf = 0; raf < getRafalesLength(); raf++) {
			int nb = getNbTirs(getRafales(raf));
			if (numShotAbsolu < first + nb)
				return raf;
			first += nb;
		}
		return -1;
	}

	// ---------------------------------------------------------------------------------------
	// tirs construits (signaux des reconstructions)

	/**
	 * @return les numéros absolus (dans la zone) des signaux construits désignés par la rafale, la
	 * séquence et le tir physiques et la séquence de reconstruction et le signal (-2 : tous)
	 */
	public int[] getRebuiltShotsIds(int numRafale, int numSequence, int numShot, int numSeqRebuilt, int numShotRebuilt) {
		ArrayList<Integer> list = new ArrayList<Integer>();
		dataUs table = computeBuiltTable();
		for (int id = 0; id < table.salvo.length; id++) {
			if (match(table.salvo[id], numRafale) && match(table.seq[id], numSequence) && match(table.shot[id], numShot)
					&& match(table.seqBuild[id], numSeqRebuilt) && match(table.shotBuild[id], numShotRebuilt))
				list.add(Integer.valueOf(id));
		}
		return toArray(list);
	}

	/**
	 * @return les propriétés des tirs de numéros absolus donnés : numéros de tirs construits si
	 * isPostBuild, de tirs physiques sinon
	 */
	public dataUs getUSPropertyFromAbsolutePhysicalShotsIds(int[] shotsIds, boolean isPostBuild) {
		dataUs all = isPostBuild ? computeBuiltTable() : computePhysicalTable();
		int max = -1;
		if (shotsIds != null)
			for (int i = 0; i < shotsIds.length; i++)
				max = Math.max(max, shotsIds[i]);
		dataUs res = new dataUs(max + 1);
		if (shotsIds != null) {
			for (int i = 0; i < shotsIds.length; i++) {
				int id = shotsIds[i];
				if (id < 0 || id >= all.salvo.length)
					continue;
				res.salvo[id] = all.salvo[id];
				res.seq[id] = all.seq[id];
				res.shot[id] = all.shot[id];
				res.seqBuild[id] = all.seqBuild[id];
				res.shotBuild[id] = all.shotBuild[id];
			}
		}
		return res;
	}

	/**
	 * même table, les tirs étant construits quand la première source l'est
	 * @param scanning non utilisé par cette zone (les tables sont tirées des rafales)
	 */
	public dataUs getUSPropertyFromAbsolutePhysicalShotsIds(int[] shotsIds, SourceEx[] sources,
			ElectronicScanningPropertys scanning, SourceManagerEx sourceManager) {
		boolean isPostBuild = sources != null && sources.length > 0 && sources[0] != null && sources[0].isPostbuild();
		return getUSPropertyFromAbsolutePhysicalShotsIds(shotsIds, isPostBuild);
	}

	/** table des tirs physiques de la zone, par numéro absolu */
	private dataUs computePhysicalTable() {
		int nb = getNbTirsAvant(getRafalesLength());
		dataUs t = new dataUs(nb);
		int id = 0;
		for (int raf = 0; raf < getRafalesLength(); raf++) {
			Rafale rafale = getRafales(raf);
			for (int seq = 0; seq < rafale.getSequencesLength(); seq++) {
				for (int tir = 0; tir < rafale.getSequences(seq).getTirsLength(); tir++, id++) {
					t.salvo[id] = raf;
					t.seq[id] = seq;
					t.shot[id] = tir;
				}
			}
		}
		return t;
	}

	/** table des signaux construits de la zone, par numéro absolu */
	private dataUs computeBuiltTable() {
		ArrayList<int[]> rows = new ArrayList<int[]>();
		for (int raf = 0; raf < getRafalesLength(); raf++) {
			Rafale rafale = getRafales(raf);
			for (int seq = 0; seq < rafale.getSequencesLength(); seq++) {
				for (int tir = 0; tir < rafale.getSequences(seq).getTirsLength(); tir++) {
					Tir t = rafale.getSequences(seq).getTirs(tir);
					Reconstruction rec = t.getReception() == null ? null : t.getReception().getReconstruction();
					int nbSeqRec = rec == null ? 0 : rec.getSequenceReconstructionsLength();
					for (int sr = 0; sr < nbSeqRec; sr++) {
						SequenceReconstruction seqRec = rec.getSequenceReconstructions(sr);
						for (int sig = 0; sig < seqRec.getSignalsLength(); sig++)
							rows.add(new int[] {raf, seq, tir, sr, sig});
					}
				}
			}
		}
		dataUs t = new dataUs(rows.size());
		for (int id = 0; id < rows.size(); id++) {
			int[] r = rows.get(id);
			t.salvo[id] = r[0];
			t.seq[id] = r[1];
			t.shot[id] = r[2];
			t.seqBuild[id] = r[3];
			t.shotBuild[id] = r[4];
		}
		return t;
	}

	// ---------------------------------------------------------------------------------------
	// groupes de tirs construits (balayages bigle / skew)

	/**
	 * @return le groupe de tirs de la consigne : rafale et séquence de l'indexer, pas du bigle (ou
	 * du skew si le bigle n'est pas donné) ; sans groupe désigné, comme
	 * getAbsolutePhysicalShotsIdsAsArrayList, un groupe de tous les tirs de la rafale
	 */
	public ShotBuildGroup computeShotBuildGroup(ISourceIndexer.IndexerConsign consign) {
		if (consign == null || consign.indexerBase == null)
			return null;
		LogicalIndexerUT log = consign.indexerBase.indexLogical;
		if (log.indexSalvo < 0 || log.indexSalvo >= getRafalesLength())
			return null;
		Rafale rafale = getRafales(log.indexSalvo);
		ShotBuildGroup group = getShotBuildGroup(rafale, Math.max(log.indexSequence, 0), consign);
		return group != null ? group : createShotBuildGroup(getAbsolutePhysicalShotsIdsFullSalvo(log.indexSalvo));
	}

	private static ShotBuildGroup getShotBuildGroup(Rafale rafale, int numSequence, ISourceIndexer.IndexerConsign consign) {
		int nbGroups = rafale.getShotBuildGroupsLength();
		int nbSeq = rafale.getSequencesLength();
		if (nbGroups == 0 && rafale instanceof RafaleEx) {
			// rafale sans balayage (ni skew ni biglement) : un seul groupe, tous ses tirs, numeros
			// absolus a la suite de ceux des rafales precedentes
			RafaleEx raf = (RafaleEx) rafale;
			int[] tirs = new int[raf.getNbTirsTotal()];
			for (int i = 0; i < tirs.length; i++)
				tirs[i] = raf.getNbTirRafalesPrecedentes() + i;
			ShotBuildGroup group = new ShotBuildGroup();
			try {
				group.setListShotBuildAbs(tirs);
			} catch (PropertyVetoException pve) {
				throw new fr.ralbetor.application.errtrace.AppliRuntimeException(pve);
			}
			return group;
		}
		if (nbGroups == 0 || nbSeq == 0)
			return null;
		int nbStep = nbGroups / nbSeq;
		int step = consign.bigleIndex >= 0 ? consign.bigleIndex : consign.skewIndex;
		if (step < 0 || nbStep == 0)
			return null;
		int index = numSequence * nbStep + Math.min(step, nbStep - 1);
		if (index >= nbGroups)
			return null;
		return rafale.getShotBuildGroups(index);
	}

	/** @return le groupe de tirs numéro numGroup de la rafale, numéros de tirs absolus */
	public ShotBuildGroup getShotBuildGroupReal(int numRafale, int numGroup) {
		if (numRafale < 0 || numRafale >= getRafalesLength())
			return null;
		Rafale rafale = getRafales(numRafale);
		if (numGroup < 0 || numGroup >= rafale.getShotBuildGroupsLength())
			return null;
		return rafale.getShotBuildGroups(numGroup);
	}

	/**
	 * décale les numéros des groupes des rafales qui suivent la rafale donnée quand son nombre de
	 * tirs a changé de delta
	 */
	public void updateShotBuildGroup(int numRafale, int delta) {
		if (delta == 0)
			return;
		for (int raf = numRafale + 1; raf < getRafalesLength(); raf++) {
			Rafale rafale = getRafales(raf);
			if (rafale instanceof RafaleEx)
				((RafaleEx) rafale).updateShotBuildGroup(0, delta);
		}
		resetShotBuildGroupGlobal();
	}

	/**
	 * renumérote les groupes de toutes les rafales à partir du premier tir de chaque rafale (après
	 * un changement de la liste des rafales), et invalide le catalogue de balayage
	 */
	public void resetShotBuildGroupGlobal() {
		int nbTirsAvant = 0;
		for (int raf = 0; raf < getRafalesLength(); raf++) {
			Rafale rafale = getRafales(raf);
			ShotBuildGroup[] groups = rafale.getShotBuildGroups();
			if (groups != null && rafale instanceof RafaleEx) {
				int first = Integer.MAX_VALUE;
				for (int g = 0; g < groups.length; g++) {
					int[] l = groups[g] == null ? null : groups[g].getListShotBuildAbs();
					if (l != null)
						for (int i = 0; i < l.length; i++)
							first = Math.min(first, l[i]);
				}
				if (first != Integer.MAX_VALUE && first != nbTirsAvant)
					((RafaleEx) rafale).updateShotBuildGroup(first, nbTirsAvant);
			}
			nbTirsAvant += getNbTirs(rafale);
		}
		electronicScanningPropertyCatalog = null;
	}

	/** @return le numéro absolu du premier tir physique de la rafale dans la zone */
	public int getFirstShotSalvoInCtrlzOffsets(int numRafale) {
		return getNbTirsAvant(numRafale);
	}

	/**
	 * @return le groupe global de la zone : les tirs de tous les groupes des rafales, ou, sans
	 * groupes, tous les tirs physiques de la zone
	 */
	public ShotBuildGroup getShotBuildGroupGlobal() {
		ArrayList<Integer> list = new ArrayList<Integer>();
		for (int raf = 0; raf < getRafalesLength(); raf++) {
			Rafale rafale = getRafales(raf);
			for (int g = 0; g < rafale.getShotBuildGroupsLength(); g++) {
				int[] l = rafale.getShotBuildGroups(g).getListShotBuildAbs();
				if (l != null)
					for (int i = 0; i < l.length; i++)
						list.add(Integer.valueOf(l[i]));
			}
		}
		if (list.isEmpty())
			for (int i = 0; i < getNbTirsAvant(getRafalesLength()); i++)
				list.add(Integer.valueOf(i));
		return createShotBuildGroup(toArray(list));
	}

	/** @return un groupe des tirs construits de numéros absolus donnés */
	private static ShotBuildGroup createShotBuildGroup(int[] listShotBuildAbs) {
		ShotBuildGroup group = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createShotBuildGroup();
		try {
			group.setListShotBuildAbs(listShotBuildAbs);
		} catch (PropertyVetoException pve) {
			throw new fr.ralbetor.application.errtrace.AppliRuntimeException(pve);
		}
		return group;
	}

	/** @return la vue par défaut de la zone : multi-rafales s'il y a plusieurs rafales, sinon celle de la rafale */
	public ParametresGEditor.ViewType getViewTypeDefault() {
		if (getRafalesLength() > 1)
			return ParametresGEditor.ViewType.MultiRaf;
		if (getRafalesLength() == 1 && getRafales(0) instanceof RafaleEx)
			return ((RafaleEx) getRafales(0)).getViewTypeDefault();
		return ParametresGEditor.ViewType.MultiRaf;
	}

	// ---------------------------------------------------------------------------------------
	// portes et sorties des alarmes, par rafale

	private String[] getGateNames(int numRafale) {
		ParametresGeneraux pg = numRafale < 0 || numRafale >= getRafalesLength() ? null : getRafales(numRafale).getParametresGeneraux();
		DefPortes dp = pg == null ? null : pg.getDefPortes();
		if (dp == null)
			return new String[0];
		String[] names = new String[dp.getPortesLength()];
		for (int i = 0; i < names.length; i++)
			names[i] = dp.getPortes(i).getNom();
		return names;
	}

	/**
	 * @return pour chaque rafale, vrai si elle a au moins une porte de même nom que la rafale
	 * donnée (vrai pour la rafale elle-même)
	 */
	public boolean[] GetCommonRafale(int numRafale, Rafale[] rafales) {
		boolean[] common = new boolean[rafales.length];
		java.util.List<String> ref = java.util.Arrays.asList(getGateNames(numRafale));
		for (int raf = 0; raf < rafales.length; raf++) {
			if (raf == numRafale) {
				common[raf] = true;
				continue;
			}
			String[] names = getGateNames(raf);
			for (int i = 0; i < names.length && !common[raf]; i++)
				common[raf] = ref.contains(names[i]);
		}
		return common;
	}

	/** @return les noms des portes communes à toutes les rafales sélectionnées, null si aucune */
	public String[] GetCommunGate(boolean[] rafales) {
		ArrayList<String> common = null;
		for (int raf = 0; raf < rafales.length; raf++) {
			if (!rafales[raf])
				continue;
			java.util.List<String> names = java.util.Arrays.asList(getGateNames(raf));
			if (common == null)
				common = new ArrayList<String>(names);
			else
				common.retainAll(names);
		}
		if (common == null || common.isEmpty())
			return null;
		return common.toArray(new String[common.size()]);
	}

	/** @return les sorties analogiques (proportionnelles) déjà prises par les alarmes de la rafale, croissantes */
	public int[] UpdateAnalogOutput(int numRafale) {
		return getAlarmOutputs(numRafale, true);
	}

	/** @return les sorties numériques (TTL) déjà prises par les alarmes de la rafale, croissantes */
	public int[] UpdateNumericOutput(int numRafale) {
		return getAlarmOutputs(numRafale, false);
	}

	private int[] getAlarmOutputs(int numRafale, boolean analog) {
		ParametresGeneraux pg = numRafale < 0 || numRafale >= getRafalesLength() ? null : getRafales(numRafale).getParametresGeneraux();
		Alarmes alarmes = pg == null ? null : pg.getAlarmes();
		if (alarmes == null)
			return null;
		java.util.TreeSet<Integer> used = new java.util.TreeSet<Integer>();
		for (int i = 0; i < alarmes.getAlarmeDefsLength(); i++) {
			AlarmeDef def = alarmes.getAlarmeDefs(i);
			int out = analog ? def.getSortieProportionnelle() : def.getSortieTtl();
			if (out >= 0)
				used.add(Integer.valueOf(out));
		}
		int[] t = new int[used.size()];
		int i = 0;
		for (Integer o : used)
			t[i++] = o.intValue();
		return t;
	}

	// ---------------------------------------------------------------------------------------
	// divers

	/** @return le nombre de séquences d'une rafale de la zone */
	public int GetNumberSeqRaf(int numRafale) {
		if (numRafale < 0 || numRafale >= getRafalesLength())
			return 0;
		return getRafales(numRafale).getSequencesLength();
	}

	/** @return les appareils des rafales de la zone, chacun une fois, dans l'ordre des rafales */
	public ArrayList<UsMDevice> getDeviceUsed() throws AppliException {
		ArrayList<UsMDevice> list = new ArrayList<UsMDevice>();
		for (int raf = 0; raf < getRafalesLength(); raf++) {
			Rafale rafale = getRafales(raf);
			if (!(rafale instanceof RafaleEx))
				continue;
			UsMDevice app = ((RafaleEx) rafale).getAppareil();
			if (app != null && !list.contains(app))
				list.add(app);
		}
		return list;
	}

	/**
	 * la vue par défaut dépend des rafales et de leurs tirs : le catalogue de balayage est refait
	 * au prochain appel
	 */
	public void updateDefaultView() {
		electronicScanningPropertyCatalog = null;
		firePropertyChange("viewTypeDefault", null, getViewTypeDefault());
	}

	/**
	 * aligne, dans chaque groupe de paramètres, les paramètres généraux liés de toutes les rafales
	 * du groupe sur ceux de la première rafale du groupe
	 */
	public void updateRafaleFromGroupParam() throws PropertyVetoException {
		GroupParameter[] groups = getGroupParameters();
		Controle c = Controle.getControle(this);
		if (groups == null || !(c instanceof ControleEx))
			return;
		for (int g = 0; g < groups.length; g++) {
			int[] index = ((ControleEx) c).getIndexRafalesFromName(groups[g].getRafaleNames());
			if (index == null || index.length < 2)
				continue;
			ParametresGeneraux ref = getRafales(index[0]).getParametresGeneraux();
			for (int i = 1; i < index.length; i++)
				copyLinkedParameters(groups[g], ref, getRafales(index[i]).getParametresGeneraux());
		}
	}

	/** noms des liens d'un groupe et de la propriété des paramètres généraux qu'ils lient */
	private static final String[][] GROUP_LINKS = {
		{"FrequenceTir", "FrequenceTir"}, {"GainBalayage", "GainBalayage"}, {"GainNumerique", "GainNumerique"},
		{"LargeurPulse", "LargeurPulse"}, {"LongueurNumerisation", "LongueurNumerisation"},
		{"RetardNumerisation", "RetardNumerisation"}, {"ModeRedresse", "ModeRedresse"},
		{"ModeEnveloppe", "ModeEnveloppe"}, {"Compression", "CompressionActif"}};

	private static void copyLinkedParameters(GroupParameter group, ParametresGeneraux ref, ParametresGeneraux dest)
			throws PropertyVetoException {
		if (ref == null || dest == null || ref == dest)
			return;
		for (int i = 0; i < GROUP_LINKS.length; i++) {
			try {
				Boolean link = (Boolean) GroupParameter.class.getMethod("get" + GROUP_LINKS[i][0]).invoke(group);
				if (link == null || !link.booleanValue())
					continue;
				Method get = ParametresGeneraux.class.getMethod("get" + GROUP_LINKS[i][1]);
				Method set = ParametresGeneraux.class.getMethod("set" + GROUP_LINKS[i][1], get.getReturnType());
				set.invoke(dest, get.invoke(ref));
			} catch (java.lang.reflect.InvocationTargetException ite) {
				if (ite.getTargetException() instanceof PropertyVetoException)
					throw (PropertyVetoException) ite.getTargetException();
				throw new RuntimeException(ite.getTargetException());
			} catch (ReflectiveOperationException roe) {
				throw new RuntimeException(roe);
			}
		}
	}

	private static boolean contains(int[] tab, int val) {
		if (tab == null)
			return false;
		for (int i = 0; i < tab.length; i++)
			if (tab[i] == val)
				return true;
		return false;
	}

	private static int[] toArray(ArrayList<Integer> list) {
		int[] t = new int[list.size()];
		for (int i = 0; i < t.length; i++)
			t[i] = list.get(i).intValue();
		return t;
	}
}
