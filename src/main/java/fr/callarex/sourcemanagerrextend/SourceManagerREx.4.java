package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.ralbetor.javax.swing.tree.DDefaultTreeModel;
import fr.ralbetor.xml.dtd2java.Table;
import fr.ralbetor.xml.dtd2java.Tables;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.lib.java.util.StringUtil;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.callarex.application.M2k;
import fr.callarex.graphic.GateQuadEditableDelegate;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import java.awt.Color;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Vector;

/**
 * Source manager for the R sources. It keeps the "M2kListDataSource" table and the combo box model
 * in step with the source aliases. It also pushes each salvo's settings to the sources that belong
 * to that salvo.
 */
public class SourceManagerREx extends SourceManagerR implements M2kSourceManager,PropertyChangeListener, ActionListener
                            ,GateQuadEditableDelegate
{
    private static final DresourceBundle res   = DresourceBundle.getBundle(SourceManagerREx.class);

    private boolean          sourcePropertyChangedByCursor ;

    private static int sourceOccNum = 0;


    /**
     * On the root node, only the inherited behaviour applies. On a source node, the flag is stored
     * on the source first, then propagated.
     */
    public void setCurrentLinkC(boolean b) throws PropertyVetoException
    {
        if(getTreeNode().getParent()==null)
        {
            super.setCurrentLinkC(b);
            return;
        }

        getCurrentSourceObject().setLinkedC(b);

        super.setCurrentLinkC(b);

        if(b)
        {
            SourceR sourceT = null;
            SourceR sourceCour = (SourceR) getCurrentSourceObject();

            SourceR tabS[] = getSourceRs();

            // take the values of the first other source already linked
            for(int i = 0; i < tabS.length; i++)
            {
                if(tabS[i] == sourceCour)continue;

                if(tabS[i].getLinkedC())
                {
                    sourceT = tabS[i];
                    break;
                }
            }
            if(sourceT != null)
            {
                sourceCour.setChannelId(sourceT.getChannelId());
                sourceCour.setChannelDoubleValue(sourceT.getChannelDoubleValue());
                sourceCour.setAmplitudeDoubleValue(sourceT.getAmplitudeDoubleValue());
                sourceCour.setDepthDoubleValue(sourceT.getDepthDoubleValue());
            }
        }
    }

    public void setCurrentAllReglagesDisplayCF(boolean b) throws PropertyVetoException
    {
        if(getTreeNode().getParent()==null)
        {
            super.setCurrentAllReglagesDisplayCF(b);
            return;
        }

        // Redraw and a running download are paused around this, and then resumed in finally.
        // Unlike the other setters, this calls no superclass method on a source node.
        boolean started = DataDownloadAdapter.getInstance().isStarted();
        try
        {
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
            if(started) DataDownloadAdapter.getInstance().stop();
        }
        catch(Exception exc)
        {
            new AppliException(exc).process();
        }
        finally
        {
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
            try
            {
                if(started) DataDownloadAdapter.getInstance().start();
            }
            catch(Exception ez)
            {
                new AppliException(ez).process();
            }
        }
    }

    /**
     * The root node never reports a link. Without a valid current source, the inherited value is
     * used.
     */
    public boolean getCurrentLinkS()
    {
        if(getTreeNode().getParent()==null)return false;
        if(getCurrentSourceObject() == null)return super.getCurrentLinkS();

        return getCurrentSourceObject().getLinkedS();
    }

    public boolean getCurrentLinkR()
    {
        if(getTreeNode().getParent()==null)return false;

        if(getCurrentSourceObject() == null)return super.getCurrentLinkR();

        return getCurrentSourceObject().getLinkedR();
    }

    public boolean getCurrentLinkSeqRec()
    {
        if(getTreeNode().getParent()==null)return false;
        if(getCurrentSourceObject() == null)return super.getCurrentLinkSeqRec();

        return getCurrentSourceObject().getLinkedSeqRec();
    }

    public boolean getCurrentLinkT()
    {
        if(getTreeNode().getParent()==null)return false;
        if(getCurrentSourceObject() == null)return super.getCurrentLinkT();

        return getCurrentSourceObject().getLinkedT();
    }

    public boolean getCurrentLinkSigRec()
    {
        if(getTreeNode().getParent()==null)return false;
        if(getCurrentSourceObject() == null)return super.getCurrentLinkSigRec();

        return getCurrentSourceObject().getLinkedSigRec();
    }

    public boolean getCurrentLinkC() 
    {
        if(getTreeNode().getParent()==null)return false;
        if(getCurrentSourceObject() == null)return super.getCurrentLinkC();

        return getCurrentSourceObject().getLinkedC();
    }

    /**
     * This returns null when the current index is negative or past the last source.
     */
    public SourceREx getCurrentSourceObject()
    {
        int id = getCurrentSource();

        if(id >= 0 && id < getSourceRsLength())
        {
            return (SourceREx) getSourceRs(id);
        }

        return null;
    }

    public char getCurrentChannelIdParticularValueSymbol()
    {
        if(getSourceRsLength() > 0) return 'Σ';

        return 'Σ';
    }

    private DDefaultComboBoxModel currentSourceModel = null;

    /**
     * The model is created once and then refilled from the aliases on every call.
     */
    public DDefaultComboBoxModel getCurrentSourceComboBoxModel() throws AppliError
    {
        if(currentSourceModel == null)
        {
            currentSourceModel = super.getCurrentSourceComboBoxModel();
        }

        updateComboSource();

        return currentSourceModel;
    }

    /**
     * Each table row is a pair ("val" + index, alias). It is added in the same order as the combo
     * entries, so a row index equals a source id. With no sources, the model is left empty and the
     * table is not touched.
     */
    private void updateComboSource()
    {
        if(currentSourceModel == null)return;

        currentSourceModel.removeAllElements();

        if(getSourceRsLength() < 1)return;

        try
        {
            Table table = (Table) Tables.get("M2kListDataSource");

            Vector vec = new Vector(10);

            Vector elem = null;
            String itemValue = null;

            for(int i = 0; i < getSourceRsLength(); i++)
            {
                itemValue = getSourceRs(i).getAlias();

                elem = new Vector(1);
                elem.addElement("val" + i);
                elem.addElement(itemValue);

                elem.trimToSize();

                vec.addElement(elem);

                currentSourceModel.addElement(itemValue);
            }

            table.setElements(vec);
        }
        catch (Exception e)
        {
            throw new AppliRuntimeException(e);
        }
    }

    public void setCurrentSource(int i) throws PropertyVetoException
    {
        // Nothing changes while the main component is not visible, when there are no sources, or
        // when i is outside 0..length-1.
        if(!M2k.getVisibleMainComponent())return;

        if(getSourceRsLength() == 0)
        {
            return;
        }
        else if(getSourceRsLength() != 0 && (i < 0 || i > getSourceRsLength() - 1))
        {
            return;
        }

        DataDownloadAdapter ddla = DataDownloadAdapter.getInstance();
        boolean doStart = false;

        // Redraw and data download are suspended while the source changes. doStart records whether
        // download was running, so only a download that was stopped here is restarted. It is
        // updated before restart so it picks up the new source.
        try
        {
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();

            if((ddla != null) && (ddla.isStarted()))
            {
                ddla.stop();
                doStart = true;
            }

            super.setCurrentSource(i);

            String idString = null;

            if(getCurrentSourceObject() != null) idString = getCurrentSourceObject().getIdString();

            setCurrentSourceIdString(idString);

            updateCurrentSource();
        }
        catch(AppliException ae)
        {
            ae.process();
        }
        finally
        {
            updateApplicationTypeAction();

            // The flag is cleared after every selection change.
            sourcePropertyChangedByCursor = false;

            ReglagesUs r = getReglagesUsActif();
            if(r != null)
            {
                r.getControle().getTableModelEditionPorte().fireTableStructureChanged();

                for(int nr = 0; nr < r.getControle().getControleZones(0).getRafalesLength(); nr++)
                {
                    r.getControle().getCurrentTableModelEditionDac().fireTableStructureChanged();
                }
                
                for(int nr = 0; nr < r.getControle().getControleZones(0).getRafalesLength(); nr++)
                {
                    r.getControle().getCurrentTableModelEditionDacNumSoft().fireTableStructureChanged();
                }

                if(M2kIhm.getM2kIhm(this) != null)
                    M2kIhm.getM2kIhm(this).getTableModelManager().getTableModelDacDetails().fireTableStructureChanged();

                ((ControleEx)r.getControle()).updateCurrentValue();
            }

            try
            {
                if(doStart)
                {
                    ddla.update();
                    ddla.start();
                }

                IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
            }
            catch(AppliException ae)
            {
                ae.process();
            }
        }
    }

    public void setCurrentSourceComboValue(Object val) throws PropertyVetoException
    {
        Table table;
        Vector elements;
        Vector element;
        String str1;
        int currentSel;
        int id = -1;

        currentSel = -1;

        try
        {
            id = getCurrentSource();

            table = (Table) Tables.get("M2kListDataSource");

            elements = (Vector) table.getElements();

            element = null;
            str1 = null;

            int index = id;

            boolean found = false;

            // search the list starting at the current source, wrapping around
            for(int i = 0; i < elements.size(); i++)
            {
                if(index > elements.size() - 1)
                {
                    index = 0;
                }

                element = (Vector) elements.get(index);
                str1 = (String) element.get(1);

                if(str1.equals(val))
                {
                    found = true;
                    break;
                }

                index++;
            }

            if(!found)
            {
                throw new AppliException("source item not found!");
            }

            currentSel = index;
        }
        catch(Exception e)
        {
            // unknown value: use it as the new alias of the current source
            try
            {
                id = getCurrentSource();

                String str = (String) val;
                str = StringUtil.firstCharUpperCase(str, true, true);

                if((str == null) || (str.trim().length() <= 0))
                {
                    str = getSourceRs(id).getAlias();
                }

                table = (Table) Tables.get("M2kListDataSource");

                elements = (Vector) table.getElements();
                element = (Vector) elements.get(id);
                element.set(1, str);

                currentSourceModel.removeElementAt(id);
                currentSourceModel.insertElementAt(str, id);
                getSourceRs(id).setAlias(str);

                // The new selection is looked up by the stored alias. If it resolves to the
                // current id, the finally block does not reselect.
                currentSel = Tables.getIndex("M2kListDataSource", "valStr", str, false);
            }
            catch(AppliException e2)
            {
                e2.process();
            }
        }
        finally
        {
            // This runs on every path, including the rename path. The source is reselected only
            // when the resolved row differs from the current source, and the property change is
            // fired in every case.
            if(currentSel != id)
            {
                setCurrentSource(currentSel);
            }

            firePropertyChange("currentSource", null, new Integer(getCurrentSource()));
        }
    }

    /**
     * This re-applies each current identifier so that displays and dependent properties match the
     * newly selected source. The super setters store the value, and the display setters refresh
     * the labels.
     */
    private void updateCurrentSource() throws PropertyVetoException
    {
        if(getTreeNode().getParent()!=null)
        {
            ReglagesUs reg = getReglagesUsActif();

            if(reg != null)
            {
                super.setCurrentSalvoId(getCurrentSalvoId());
                setCurrentSalvoDisplay(getCurrentSalvoDisplay());

                super.setCurrentSequenceId(getCurrentSequenceId());
                setCurrentSequenceDisplay(getCurrentSequenceDisplay());

                super.setCurrentShotId(getCurrentShotId());
                setCurrentShotDisplay(getCurrentShotDisplay());

                // A reconstruction id of -3 is replaced by 0 when the current salvo uses multiple
                // reconstruction. The same rule applies to the signal id below.
                int seqRec = getCurrentSequenceReconsId();
                if(seqRec == - 3 && reg!=null)
                {
                    Rafale rafCour = reg.getControle().getControleZones(0).getRafales(getCurrentSalvoId());
                    if(rafCour.getParametresGeneraux().getIsReconstructionMultiple())
                    {
                        seqRec = 0;
                    }
                }
                super.setCurrentSequenceReconsId(seqRec);
                setCurrentSequenceReconsDisplay(getCurrentSequenceReconsDisplay());

                int sigRec = getCurrentSignalId();
                if(sigRec == - 3 && reg!=null)
                {
                    Rafale rafCour = reg.getControle().getControleZones(0).getRafales(getCurrentSalvoId());
                    if(rafCour.getParametresGeneraux().getIsReconstructionMultiple())
                    {
                        sigRec = 0;
                    }
                }
                super.setCurrentSignalId(sigRec);
                setCurrentSignalDisplay(getCurrentSignalDisplay());

                super.setCurrentChannelId(getCurrentChannelId());

                super.setCurrentSourceOccNumber(getCurrentSourceOccNumber());
                super.setCurrentDureeDefile(getCurrentDureeDefile());
                firePropertyChange("currentSkewDisplayEnabled" ,null ,Boolean.valueOf(getCurrentSkewDisplayEnabled()));
                firePropertyChange("currentBigleDisplayEnabled"  ,null ,Boolean.valueOf(getCurrentBigleDisplayEnabled()));

                setCurrentSkewDisplay(getCurrentSkewDisplay());
                setCurrentBigleDisplay(getCurrentBigleDisplay());

                firePropertyChange("isIntegrale" ,null ,Boolean.valueOf(getIsIntegrale()));
            }
        }

        // Link flags and ids are pushed back only when the chassis has at least one device. Ids of
        // 0 or below are not re-sent.
        if(M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength()>0)
        {
            setCurrentLinkR(getCurrentLinkR());
            setCurrentLinkS(getCurrentLinkS());
            setCurrentLinkT(getCurrentLinkT());
            setCurrentLinkC(getCurrentLinkC());
            setCurrentLinkSeqRec(getCurrentLinkSeqRec());
            setCurrentLinkSigRec(getCurrentLinkSigRec());

            if(getCurrentSalvoId() > 0) setCurrentSalvoId(getCurrentSalvoId());
            if(getCurrentSequenceId() > 0) setCurrentSequenceId(getCurrentSequenceId());
            if(getCurrentShotId() > 0) setCurrentShotId(getCurrentShotId());
            if(getCurrentSequenceReconsId() > 0) setCurrentSequenceReconsId(getCurrentSequenceReconsId());
            if(getCurrentSignalId() > 0) setCurrentSignalId(getCurrentSignalId());
            if(getCurrentChannelId() > 0) setCurrentChannelId(getCurrentChannelId());
            if(getCurrentSkewId() > 0) setCurrentSkewId(getCurrentSkewId());
            if(getCurrentBigleId() > 0) setCurrentBigleId(getCurrentBigleId());
        }

        // The application type of the viewer is recomputed after every source change.
        updateViewerBuildingApplicationType();
    }

    public void xmlEvent(XmlEvent xev)
    {
        try
        {
            super.xmlEvent(xev);
            switch(xev.getId())
            {
            case 1:

                // With no sources after loading, the manager is first initialised from the
                // chassis.
                if(getSourceRsLength() == 0)
                {
                    initialize(M2k.getIhmStatic().getChassis());
                }

                // Source numbering for this session continues after the highest occurrence number
                // that was loaded.
                SourceManagerREx.sourceOccNum = getMaxSourcesOccNum() + 1;

                // make duplicate aliases unique by numbering them
                int numCour;
                int j;
                String aliasCour;
                String aliasSuivantCour;
                for(int i = 0; i < getSourceRsLength(); i++)
                {
                    aliasCour = getSourceRs(i).getAlias();
                    numCour = 2;

                    for(j = i+1; j < getSourceRsLength(); j++)
                    {
                        aliasSuivantCour = getSourceRs(j).getAlias();
                        if(aliasSuivantCour.equalsIgnoreCase(aliasCour))
                        {
                            getSourceRs(j).setAlias(aliasCour + " (" + numCour + ")") ;
                            numCour++;
                        }
                    }
                }
                getCurrentSourceComboBoxModel();
                // Source 0 is selected after loading. setCurrentSource does nothing while the main
                // component is hidden.
                setCurrentSource(0);
                break;

            default :

            }
        }
        catch(PropertyVetoException pve)
        {
            throw new AppliRuntimeException(pve);
        }
        catch(Exception e)
        {
            throw new AppliRuntimeException(e);
        }
    }

    public DDefaultTreeModel getTreeModel()
    {
        // A new tree model rooted at this manager is returned on each call.
        return new DDefaultTreeModel(this);
    }

    public String getTitre()
    {
        return res.getString("sources");
    }

    public static Color getSourceColor(int sourceId)
    {
        return SourceManagerEx.getSourceColor(sourceId);
    }

    private void sendAllLongueur(ReglagesUs ra)
    {
        Rafale raf[] = ra.getControle().getControleZones(0).getRafales();

        int nbR = ra.getControle().getControleZones(0).getRafalesLength();

        ParametresGenerauxEx pg;

        SourceR tabS[];
        for(int i = 0; i < nbR; i++)
        {
            pg = (ParametresGenerauxEx) raf[i].getParametresGeneraux();
            // The digitisation length is rounded to whole points and given to every source whose
            // salvo id matches this salvo index.
            int longueurPt = Math.round(pg.getLongueurNumerisationPt());

            tabS = getSourceRs();
            for(int numSource=0;numSource<tabS.length;numSource++)
            {
                if(tabS[numSource].getSalvoId() == i)tabS[numSource].setLongueurNum(longueurPt);
            }
        }
    }

    private void sendAllFreqNum(ReglagesUs ra)
    {
        Rafale raf[] = ra.getControle().getControleZones(0).getRafales();

        int nbR = ra.getControle().getControleZones(0).getRafalesLength();

        ParametresGenerauxEx pg;

        SourceR tabS[];

        int freqNum;
        int compressionVal;

        boolean compressionActif;

        for(int i = 0; i < nbR; i++)
        {
            pg = (ParametresGenerauxEx) raf[i].getParametresGeneraux();

            // The real frequency is rounded to an int first. When compression is on, it is divided
            // by the size derived from the rectification rate. This is integer division, truncated
            // before Math.round. For example, 100.4 rounds to 100, and a size of 3 gives 33.
            freqNum = (int)Math.round(pg.getFrequenceNumReelle());
            compressionActif     = pg.getCompressionActif();
            compressionVal       = pg.getTauxRedresse();
            compressionVal       = ParametresGenerauxEx.getTaille(compressionVal);

            if(compressionActif) freqNum = Math.round(freqNum/compressionVal);

            tabS = getSourceRs();
            for(int numSource=0;numSource<tabS.length;numSource++)
            {
                if(tabS[numSource].getSalvoId() == i)tabS[numSource].setFreqNum(freqNum);
            }
        }
    }

    /**
     * The digitisation delay is copied unchanged to the sources of each salvo.
     */
    private void sendAllRetardNum(ReglagesUs ra)
    {
        Rafale raf[] = ra.getControle().getControleZones(0).getRafales();

        int nbR = ra.getControle().getControleZones(0).getRafalesLength();

        ParametresGenerauxEx pg;

        SourceR tabS[];

        double retard;

        for(int i = 0; i < nbR; i++)
        {
            pg = (ParametresGenerauxEx) raf[i].getParametresGeneraux();
            retard = pg.getRetardNumerisation();

            tabS = getSourceRs();
            for(int numSource=0;numSource<tabS.length;numSource++)
            {
                if(tabS[numSource].getSalvoId() == i)tabS[numSource].setRetardNumerisationBalayage(retard);
            }
        }
    }

    /**
     * This is like sendAllRetardNum, but each source applies its own offset to the salvo delay.
     */
    public void updateRetardNumWithOffset(Controle controle)
    {
        Rafale raf[] = controle.getControleZones(0).getRafales();

        int nbR = controle.getControleZones(0).getRafalesLength();

        ParametresGenerauxEx pg;

        SourceR tabS[];

        double retard;

        for(int i = 0; i < nbR; i++)
        {
            pg = (ParametresGenerauxEx) raf[i].getParametresGeneraux();
            retard = pg.getRetardNumerisation();

            tabS = getSourceRs();
            for(int numSource=0;numSource<tabS.length;numSource++)
            {
                if(tabS[numSource].getSalvoId() == i)((SourceREx)tabS[numSource]).updateRetardNumWithOffset(retard);
            }
        }
    }

    /**
     * A null setting does nothing. Palettes are refreshed only while no file is being read.
     */
    public void sendAllMinMaxAmplitudeValues(ReglagesUs raUS)
    {
        if(raUS == null)return;

        Rafale raf[] = raUS.getControle().getControleZones(0).getRafales();

        int nbR = raUS.getControle().getControleZones(0).getRafalesLength();

        ParametresGenerauxEx pg;

        SourceR tabS[];

        int min,max;

        for(int i = 0; i < nbR; i++)
        {
            pg = (ParametresGenerauxEx) raf[i].getParametresGeneraux();
            min = pg.getMinAmplitudeValue();
            max = pg.getMaxAmplitudeValue();
            tabS = getSourceRs();
            for(int numSource=0;numSource<getSourceRsLength();numSource++)
            {
                if(tabS[numSource].getSalvoId() == i)tabS[numSource].setAmplitudeRange(min,max);
            }
        }
        if(!M2k.lectureFichierEncours)updatePalettes(raUS);
    }
}
