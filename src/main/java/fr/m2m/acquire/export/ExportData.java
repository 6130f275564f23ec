/*
 * Exports recorded shot data from an acquisition file to a delimited text file or to an MFMC file.
 * updateStruct mirrors the configuration's salvos and gates into SalvoInfo and GateInfo selection
 * records, and DataSelection and DataFormat hold the remaining user choices. updateStruct must run
 * before either export, because both exports index salvoInfo by salvo and by gate. Each export
 * walks the salvos of the first settings entry and its first control zone, and turns every shot of
 * a selected salvo into a read order that lists the descriptor indexes to fetch. It then asks for
 * an output path and hands the orders to the acquisition reader; for text output the inner
 * ExportFileWriter formats each trigger using this object's selection and format settings.
 */
package fr.m2m.acquire.export;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.javax.swing.filechooser.DFileFilter;
import fr.m2m.acquire.export.editor.ExportEditor;
import fr.m2m.acquire.export.mfmc.MFMC_Export;
import fr.m2m.javax.swing.M2mModalProgressMonitor;
import fr.m2m.lib.java.io.MFile;
import fr.m2m.m2kapi.acqaccessor.DataDescSave;
import fr.m2m.m2kapi.acqaccessor.DataSave;
import fr.m2m.m2kapi.acqaccessor.ShotDescSave;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.tools.M2mDialogModalProgress;
import fr.callarex.porte.Porte;
import fr.callarex.sourcemanagerr.SourceManagerR;

import java.awt.Component;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Permet de travailler sur l'export des salvos.
 */
public class ExportData
{
    /**
     * Informations sur la sauvegarde d'un salvo.
     */
    static public class SalvoInfo
    {
        /** Alias du salvo. */
        public String name = "Salvo 1";

        /** Etat de la sauvegarde. */
        public boolean selected = true;

        /** Informations sur la sauvegarde des portes. */
        public GateInfo[] tabGate;
    }

    /**
     * Informations sur la sauvegarde d'une porte.
     */
    static public class GateInfo
    {
        /** Etat de la sauvegarde. */
        public boolean selected = true;

        /** Alias de la porte. */
        public String name;
    }

    /**
     * Informations sur les données à sauvegarder.
     */
    static public class DataSelection
    {
        /** Sauvegarde des positions. */
        public boolean cartoPos = false;

        /** Sauvegarde des valeurs des codeurs. */
        public boolean posCoder = false;

        /** Sauvegarde des amplitudes d'écho. */
        public boolean peakAmplitude = false;

        /** Sauvegarde des distances d'écho. */
        public boolean peakDistance = false;

        /** Sauvegarde des ascans. */
        public boolean ascanElem = false;

        /** Sauvegarde des valeurs de la voie "somme". */
        public boolean ascanSum = false;

        /** Sauvegarde de l'image TFM. */
        public boolean tfmImage = false;

        /** Sauvegarde l'échodynamique horizontale TFM. */
        public boolean tfmEchoDynH = false;

        /** Sauvegarde l'échodynamique verticale TFM. */
        public boolean tfmEchoDynV = false;

        /** Sauvegarde des entrées/sorties TTL. */
        public boolean TTLInfo = false;

        /** Sauvegarde de la courbe ATG. */
        public boolean dacTOF = false;
    }

    /**
     * Informations sur le format de sauvegarde
     */
    static public class DataFormat
    {
        /** Ecrit une ligne par tir. */
        public boolean onLinePerShot = true;

        /** Séparateur entre les différents champs. */
        public String fieldSeparator = ";";

        /** Séparateur entre les valeurs des tableaux. */
        public String elementSeparator = " ";
    }

    /** Liste des informations des conservations. */
    private SalvoInfo[] salvoInfo;

    /** Informations de la selection des données à conserver. */
    private final DataSelection dataSelection;

    /** Informations du formattage . */
    private final DataFormat dataFormat;

    /**
     * Constructeur.
     */
    public ExportData()
    {
        super();

        // salvoInfo is left null here and is only built by updateStruct, while both export methods
        // dereference it, so updateStruct has to be called first.
        dataSelection = new DataSelection();
        dataFormat = new DataFormat();
    }

    /**
     * Utilisé uniquement pour faire des tests de l'éditeur d'export.
     * @param args args[0] : répertoire racine de la DLL native.
     */
    static public void main(final String[] args)
    {
        // Test harness only: it shows the export editor in a standalone window filled from a fixed
        // configuration file. args must hold at least one element, or reading args[0] throws
        // ArrayIndexOutOfBoundsException after the editor has been built.
        try
        {
            ExportEditor xpe = new ExportEditor();

            JFrame frameTest = new JFrame();
            frameTest.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frameTest.setSize(500, 600);
            frameTest.add(xpe.createEditor());

            String filePath;
            filePath = "G:\\Dev\\Multi2000_8.4.x_remote\\dataInOut\\toto.m2k\\M2kConfig.xml";
            M2kDataEx data = (M2kDataEx) M2kDataEx.createFromXmlFile(null, filePath);

            // The editor is filled from the loaded configuration before the window is made
            // visible.
            xpe.updateEditor(data);

            String path = args[0];

            // The native library path is built under the directory passed as args[0] and published
            // as a system property whose key names the loader class; this happens before the frame
            // is shown.
            path = path + "\\native\\M2k_Components\\JDll\\Release_x64\\JDll_x64.dll";

            System.setProperty("fr.ralbetor.jdll.JDll", path);

            frameTest.setVisible(true);
        }
        catch (AppliException ae)
        {
            // Only AppliException is handled here; any other exception propagates out of main.
            ae.printStackTrace();
        }
    }

    /**
     * Mise à jour de la structure lorsque les rafales sont modifiées.
     * @param data Données d'acquisition.
     * @return true si des éléments ont été modifiés.
     */
    public boolean updateStruct(final M2kData data)
    {
        // Only the first settings entry and its first control zone are read; this salvo array
        // drives both the comparison and the rebuild below, and both export methods read it the
        // same way.
        Rafale[] tabRaf = data.getConfigurationDeControle().getReglagesUs()[0].getControle().getControleZones(0)
                .getRafales();

        // Existing selections are kept when the structure is unchanged: same salvo count and,
        // checked in the loop, same gate count in every salvo. Only counts are compared, so a
        // renamed gate keeps its old name and selection. Example: stored counts 3 and 1 against
        // configured counts 3 and 2 fail on the second salvo, and everything is rebuilt.
        if (salvoInfo != null && salvoInfo.length == tabRaf.length)
        {
            boolean equals = true;

            int salvo = 0;

            for (Rafale raf : tabRaf)
            {
                // salvo runs in step with the for-each so that each Rafale is compared with the
                // SalvoInfo at the same position.
                if (raf.getParametresGeneraux().getDefPortes().getPortesLength() != salvoInfo[salvo].tabGate.length)
                {
                    equals = false;
                    break;
                }

                ++salvo;
            }

            if (equals)
            {
                // Nothing changed: the caller's current choices survive and false is returned.
                return (false);
            }
        }

        // Any difference discards every earlier choice; all salvos and gates come back selected.
        salvoInfo = new SalvoInfo[tabRaf.length];

        SourceManagerR sm = data.getConfigurationDeControle().getSourceManagerR();

        for (int i = 0; i < tabRaf.length; ++i)
        {
            salvoInfo[i] = new SalvoInfo();

            // Salvo i takes the alias of source i from the source manager, so salvos and sources
            // are matched by position.
            salvoInfo[i].name = sm.getSourceRs(i).getAlias();
            salvoInfo[i].selected = true;

            // The gate count uses the same getter as the comparison above, which keeps the two
            // checks consistent on the next call.
            int nbPorte = tabRaf[i].getParametresGeneraux().getDefPortes().getPortesLength();

            salvoInfo[i].tabGate = new GateInfo[nbPorte];

            for (int numPorte = 0; numPorte < nbPorte; ++numPorte)
            {
                salvoInfo[i].tabGate[numPorte] = new GateInfo();

                String porteName = tabRaf[i].getParametresGeneraux().getDefPortes().getPortes(numPorte).getNom();

                salvoInfo[i].tabGate[numPorte].name = porteName;
                salvoInfo[i].tabGate[numPorte].selected = true;
            }
        }

        // true tells the caller that the selection structure was rebuilt from scratch.
        return (true);
    }

    /**
     * Retourne les informations sur la sélection des données à sauvegarder.
     * @return Les informations sur la sélection des données à sauvegarder.
     */
    public DataSelection getDataSelection()
    {
        // The live object held by this instance is returned, so changes made through it apply to
        // the next export and to ExportFileWriter.
        return (dataSelection);
    }

    /**
     * Retourne les informations sur le format de sauvegarde.
     * @return Les informations sur le format de sauvegarde.
     */
    public DataFormat getDataFormat()
    {
        // The live format object is returned; ExportFileWriter reads its fields at every trigger.
        return (dataFormat);
    }

    /**
     * Retourne les informations sur les sauvegardes des salvos.
     * @return Les informations sur la sauvegarde.
     */
    public SalvoInfo[] getSalvoInfo()
    {
        // Null until updateStruct has run once.
        return (salvoInfo);
    }

    /**
     * Execute l'export vers un fichier texte.
     */
    public void doExport(final M2kData data, final String acquiFilePath, final JFrame currentFrame) throws IOException
    {
        // Works in two phases: every shot of a selected salvo first becomes a ConsignShotRead
        // naming the descriptor indexes to load, then, once an output file is chosen, the reader
        // streams those shots to an ExportFileWriter. cRead collects the orders in absolute shot
        // order.
        AcquireFileReader.ConsignRead cRead = new AcquireFileReader.ConsignRead();

        Rafale[] tabRaf = data.getConfigurationDeControle().getReglagesUs()[0].getControle().getControleZones(0)
                .getRafales();

        AcquireFileReader acqReader = new AcquireFileReader();

        // The acquisition file is opened before the walk because each shot's descriptors come from
        // the reader's descXml.
        acqReader.open(acquiFilePath);

        M2mDialogModalProgress menu = null;

        // The progress dialog is created now with its cancel button disabled; it is only waited on
        // after the file has been chosen.
        menu = new M2mDialogModalProgress(currentFrame, ExportEditor.res.getString("export_title") + "...", "", null);

        menu.setButtonCancel(false);

        // indexShotAbs is the shot index across all salvos in file order. It must advance for
        // every shot, exported or not, or later salvos would read another salvo's shots. Example:
        // if salvo 0 has 100 shots and is unselected, the first shot of salvo 1 is absolute shot
        // 100.
        int indexShotAbs = 0;

        for (int numRaf = 0; numRaf < tabRaf.length; ++numRaf)
        {
            int nbShotRaf = tabRaf[numRaf].getNbTirsTotal();

            // salvoInfo must hold an entry for every configured salvo here, which holds when
            // updateStruct ran on the same configuration.
            if (!salvoInfo[numRaf].selected)
            {
                indexShotAbs += nbShotRaf;
            }
            else
            {
                // nbSignaux caps the number of signals read per gate in the peak loop below.
                int nbSignaux = tabRaf[numRaf].getNbSignauxTotal();

                Porte[] tabPorte = tabRaf[numRaf].getParametresGeneraux().getDefPortes().getPortes();

                // The receive-channel count of the salvo's first sequence and first shot is used
                // for every gate and every shot of the salvo.
                int nbVoiesReception = tabRaf[numRaf].getSequences(0).getTirs(0).getReception().getNbVoiesReception();

                for (int numShot = 0; numShot < nbShotRaf; ++numShot)
                {
                    AcquireFileReader.ConsignShotRead consignShotRead = new AcquireFileReader.ConsignShotRead();

                    consignShotRead.indexShot = indexShotAbs;

                    cRead.addConsignShot(consignShotRead);

                    // The descriptor list of this absolute shot, read from the file description,
                    // tells where each saved value sits.
                    ShotDescSave shotDD = acqReader.descXml.getShotDescSaves(indexShotAbs);

                    // Positions: the primary position follows the selection, and the secondary one
                    // is added only when the file stores more than one position per shot.
                    if (dataSelection.cartoPos)
                    {
                        consignShotRead.readPosPrimary = true;

                        if (acqReader.descXml.getNbCartoByShot() > 1)
                        {
                            consignShotRead.readPosSecondary = true;
                        }
                        else
                        {
                            consignShotRead.readPosSecondary = false;
                        }
                    }
                    else
                    {
                        consignShotRead.readPosPrimary = false;
                        consignShotRead.readPosSecondary = false;
                    }

                    // indexAD walks the peak (AD) descriptor list and indexData the data
                    // descriptor list. Both restart at 0 for every shot and move forward as gates
                    // consume descriptors in order, so each gate's search begins after what
                    // earlier gates used.
                    int indexAD = 0;
                    int indexData = 0;

                    // value coder
                    if (dataSelection.posCoder)
                    {
                        // Coder values (type 3) and then theta (type 2) are searched from
                        // indexData, which is still 0 here, so the first descriptor of each type
                        // in the shot is taken. A missing one is skipped, and these lookups do not
                        // move indexData.
                        int indexCoder = getNextDataDescSaveIndex(shotDD.getDataSave(), 3, indexData);
                        if (indexCoder >= 0)
                        {
                            // Each recorded item copies four descriptor fields into a DataDesc;
                            // isDataFile true marks an index in the data list, as opposed to the
                            // AD list.
                            DataDescSave dds = shotDD.getDataSave().getDataDescSaves(indexCoder);

                            AcquireFileReader.DataDescRead ddRead = new AcquireFileReader.DataDescRead();
                            DataDesc dd = new DataDesc();

                            dd.classType = dds.getClassType();
                            dd.array = dds.getIsArray();
                            dd.indice = dds.getIndice();
                            dd.dataType = dds.getType();

                            ddRead.dataDesc = dd;
                            ddRead.indexInFile = indexCoder;
                            ddRead.isDataFile = true;

                            consignShotRead.addData(ddRead);
                        }

                        // thèta
                        indexCoder = getNextDataDescSaveIndex(shotDD.getDataSave(), 2, indexData);

                        if (indexCoder >= 0)
                        {
                            DataDescSave dds = shotDD.getDataSave().getDataDescSaves(indexCoder);

                            AcquireFileReader.DataDescRead ddRead = new AcquireFileReader.DataDescRead();
                            DataDesc dd = new DataDesc();

                            dd.classType = dds.getClassType();
                            dd.array = dds.getIsArray();
                            dd.indice = dds.getIndice();
                            dd.dataType = dds.getType();

                            ddRead.dataDesc = dd;
                            ddRead.indexInFile = indexCoder;
                            ddRead.isDataFile = true;

                            consignShotRead.addData(ddRead);
                        }
                    }

                    if (dataSelection.TTLInfo)
                    {
                        // TTL inputs/outputs are type 10, searched from the start of the data list
                        // like the coder values.
                        int indexCoder = getNextDataDescSaveIndex(shotDD.getDataSave(), 10, indexData);
                        if (indexCoder >= 0)
                        {
                            DataDescSave dds = shotDD.getDataSave().getDataDescSaves(indexCoder);

                            AcquireFileReader.DataDescRead ddRead = new AcquireFileReader.DataDescRead();
                            DataDesc dd = new DataDesc();

                            dd.classType = dds.getClassType();
                            dd.array = dds.getIsArray();
                            dd.indice = dds.getIndice();
                            dd.dataType = dds.getType();

                            ddRead.dataDesc = dd;
                            ddRead.indexInFile = indexCoder;
                            ddRead.isDataFile = true;

                            consignShotRead.addData(ddRead);
                        }
                    }

                    if (dataSelection.dacTOF)
                    {
                        // The DAC curve is type 11, also searched from the start of the list.
                        int indexCoder = getNextDataDescSaveIndex(shotDD.getDataSave(), 11, indexData);
                        if (indexCoder >= 0)
                        {
                            DataDescSave dds = shotDD.getDataSave().getDataDescSaves(indexCoder);

                            AcquireFileReader.DataDescRead ddRead = new AcquireFileReader.DataDescRead();
                            DataDesc dd = new DataDesc();

                            dd.classType = dds.getClassType();
                            dd.array = dds.getIsArray();
                            dd.indice = dds.getIndice();
                            dd.dataType = dds.getType();

                            ddRead.dataDesc = dd;
                            ddRead.indexInFile = indexCoder;
                            ddRead.isDataFile = true;

                            consignShotRead.addData(ddRead);
                        }
                    }

                    // Gates are handled in configuration order because each one consumes
                    // descriptors in turn; a gate whose getEtat is false is passed over without
                    // moving any index.
                    for (int numPorte = 0; numPorte < tabPorte.length; ++numPorte)
                    {
                        int numSignal = 0;
                        // Gate selection only decides whether a descriptor is recorded; unselected
                        // gates still move the indexes so that later gates stay aligned.
                        boolean selected = salvoInfo[numRaf].tabGate[numPorte].selected;

                        if (tabPorte[numPorte].getEtat())
                        {
                            // Peak descriptors are read only for gates that save AD data and do
                            // not save TFM.
                            if (tabPorte[numPorte].getSaveAD() && !tabPorte[numPorte].getSaveTfm())
                            {
                                int nextIndex = 0;

                                // Each pass handles one signal: an amplitude descriptor at indexAD
                                // followed by a distance descriptor. indexAD moves by two whether
                                // or not either one is recorded.
                                do
                                {
                                    if (dataSelection.peakAmplitude && selected)
                                    {
                                        DataDescSave dds = shotDD.getADSave().getDataDescSaves(indexAD);

                                        AcquireFileReader.DataDescRead ddRead = new AcquireFileReader.DataDescRead();
                                        DataDesc dd = new DataDesc();

                                        dd.classType = dds.getClassType();
                                        dd.array = dds.getIsArray();
                                        dd.indice = dds.getIndice();
                                        dd.dataType = dds.getType();

                                        ddRead.dataDesc = dd;
                                        ddRead.indexInFile = indexAD;
                                        ddRead.isDataFile = false;

                                        consignShotRead.addData(ddRead);
                                    }

                                    ++indexAD;

                                    if (dataSelection.peakDistance && selected)
                                    {
                                        DataDescSave dds = shotDD.getADSave().getDataDescSaves(indexAD);

                                        AcquireFileReader.DataDescRead ddRead = new AcquireFileReader.DataDescRead();
                                        DataDesc dd = new DataDesc();

                                        dd.classType = dds.getClassType();
                                        dd.array = dds.getIsArray();
                                        dd.indice = dds.getIndice();
                                        dd.dataType = dds.getType();

                                        ddRead.dataDesc = dd;
                                        ddRead.indexInFile = indexAD;
                                        ddRead.isDataFile = false;

                                        consignShotRead.addData(ddRead);
                                    }

                                    ++indexAD;

                                    // The descriptor now at indexAD is peeked. An indice above
                                    // zero means another signal of the same gate, while zero or
                                    // the end of the list ends the gate. Example: with indices
                                    // 0,0,1,1,0,0 the first pass takes positions 0–1, the peek at
                                    // 2 gives 1, the second pass takes 2–3, the peek at 4 gives 0,
                                    // and the next gate starts at 4.
                                    if (shotDD.getADSave().getDataDescSavesLength() > indexAD)
                                    {
                                        DataDescSave dds = shotDD.getADSave().getDataDescSaves(indexAD);

                                        nextIndex = dds.getIndice();
                                    }
                                    else
                                    {
                                        // fin des données AD
                                        nextIndex = 0;
                                    }

                                    // Sécurité on ne traite que le nombre de signaux affectés
                                    if (++numSignal == nbSignaux)
                                    {
                                        // Example: with nbSignaux 1 the loop stops after one pass
                                        // even if the peeked indice is above zero.
                                        nextIndex = 0;
                                    }
                                }
                                while (nextIndex > 0);
                            }

                            if (tabPorte[numPorte].getSaveAscan())
                            {
                                // The first sum descriptor (type 5 or 7) found from indexData is
                                // the gate's first signal and is taken without an indice check.
                                int indexSum = getNextSumIndex(shotDD.getDataSave(), indexData);

                                DataDescSave dds = shotDD.getDataSave().getDataDescSaves(indexSum);

                                if (dataSelection.ascanSum && selected)
                                {
                                    AcquireFileReader.DataDescRead ddRead = new AcquireFileReader.DataDescRead();
                                    DataDesc dd = new DataDesc();

                                    dd.classType = dds.getClassType();
                                    dd.array = dds.getIsArray();
                                    dd.indice = dds.getIndice();
                                    dd.dataType = dds.getType();

                                    ddRead.dataDesc = dd;
                                    ddRead.indexInFile = indexSum;
                                    ddRead.isDataFile = true;

                                    consignShotRead.addData(ddRead);
                                }

                                // Further sum descriptors belong to the same gate while their
                                // indice is above zero. The first one with indice zero, or none
                                // left, ends the scan, and indexSum is rolled back to the last one
                                // kept. Example: sums at 4 (indice 0), 5 (indice 1) and 6 (indice
                                // 0) give 4 and 5, and indexData becomes 6. If the first sum is at
                                // position 0 the loop does not run.
                                while (indexSum > 0)
                                {
                                    int lastIndexSum = indexSum;

                                    indexSum = getNextSumIndex(shotDD.getDataSave(), indexSum + 1);

                                    if (indexSum <= 0)
                                    {
                                        indexSum = lastIndexSum;
                                        break;
                                    }

                                    dds = shotDD.getDataSave().getDataDescSaves(indexSum);

                                    if (dds.getIndice() <= 0)
                                    {
                                        indexSum = lastIndexSum;
                                        break;
                                    }

                                    if (dataSelection.ascanSum && selected)
                                    {
                                        AcquireFileReader.DataDescRead ddRead = new AcquireFileReader.DataDescRead();
                                        DataDesc dd = new DataDesc();

                                        dd.classType = dds.getClassType();
                                        dd.array = dds.getIsArray();
                                        dd.indice = dds.getIndice();
                                        dd.dataType = dds.getType();

                                        ddRead.dataDesc = dd;
                                        ddRead.indexInFile = indexSum;
                                        ddRead.isDataFile = true;

                                        consignShotRead.addData(ddRead);
                                    }
                                }

                                // indexData moves past the last sum of this gate so that the
                                // element and TFM searches start after it.
                                indexData = indexSum + 1;
                            }

                            // Element channels are type 6 descriptors, one per receive channel.
                            if (tabPorte[numPorte].getSaveVoiesElem())
                            {
                                getNextDataDescSaveIndex(shotDD.getDataSave(), 6, indexData);

                                int nbVoiesElem = nbVoiesReception;

                                if (dataSelection.ascanElem && selected)
                                {
                                    for (int voie = 0; voie < nbVoiesElem; ++voie)
                                    {
                                        // Each channel's search starts one past the previous
                                        // match, so channels are taken in list order; a channel
                                        // not found is skipped without moving indexData.
                                        int index = getNextDataDescSaveIndex(shotDD.getDataSave(), 6, indexData);

                                        if (index >= 0)
                                        {
                                            indexData = index + 1;

                                            DataDescSave dds = shotDD.getDataSave().getDataDescSaves(index);

                                            AcquireFileReader.DataDescRead ddRead = new AcquireFileReader.DataDescRead();
                                            DataDesc dd = new DataDesc();

                                            dd.classType = dds.getClassType();
                                            dd.array = dds.getIsArray();
                                            dd.indice = dds.getIndice();
                                            dd.dataType = dds.getType();

                                            ddRead.dataDesc = dd;
                                            ddRead.indexInFile = index;
                                            ddRead.isDataFile = true;

                                            consignShotRead.addData(ddRead);
                                        }
                                    }
                                }
                                else
                                {
                                    // When not recorded, indexData moves by one for each channel
                                    // found.
                                    for (int voie = 0; voie < nbVoiesElem; ++voie)
                                    {
                                        int index = getNextDataDescSaveIndex(shotDD.getDataSave(), 6, indexData);

                                        if (index >= 0)
                                        {
                                            ++indexData;
                                        }
                                    }
                                }
                            }

                            // TFM image (type 50) and horizontal and vertical echo dynamics (types
                            // 51 and 52) are searched from indexData. indexData is set to each
                            // match itself, not one past it, and nothing moves it when a selection
                            // is off.
                            if (tabPorte[numPorte].getSaveTfm())
                            {
                                if (dataSelection.tfmImage && selected)
                                {
                                    int indexTFM = getNextDataDescSaveIndex(shotDD.getDataSave(), 50, indexData);

                                    if (indexTFM >= 0)
                                    {
                                        DataDescSave dds = shotDD.getDataSave().getDataDescSaves(indexTFM);

                                        AcquireFileReader.DataDescRead ddRead = new AcquireFileReader.DataDescRead();
                                        DataDesc dd = new DataDesc();

                                        dd.classType = dds.getClassType();
                                        dd.array = dds.getIsArray();
                                        dd.indice = dds.getIndice();
                                        dd.dataType = dds.getType();

                                        ddRead.dataDesc = dd;
                                        ddRead.indexInFile = indexTFM;
                                        ddRead.isDataFile = true;

                                        consignShotRead.addData(ddRead);

                                        indexData = indexTFM;
                                    }
                                }

                                if (dataSelection.tfmEchoDynH && selected)
                                {
                                    int indexTFM = getNextDataDescSaveIndex(shotDD.getDataSave(), 51, indexData);

                                    if (indexTFM >= 0)
                                    {
                                        DataDescSave dds = shotDD.getDataSave().getDataDescSaves(indexTFM);

                                        AcquireFileReader.DataDescRead ddRead = new AcquireFileReader.DataDescRead();
                                        DataDesc dd = new DataDesc();

                                        dd.classType = dds.getClassType();
                                        dd.array = dds.getIsArray();
                                        dd.indice = dds.getIndice();
                                        dd.dataType = dds.getType();

                                        ddRead.dataDesc = dd;
                                        ddRead.indexInFile = indexTFM;
                                        ddRead.isDataFile = true;

                                        consignShotRead.addData(ddRead);

                                        indexData = indexTFM;
                                    }
                                }

                                if (dataSelection.tfmEchoDynV && selected)
                                {
                                    int indexTFM = getNextDataDescSaveIndex(shotDD.getDataSave(), 52, indexData);

                                    if (indexTFM >= 0)
                                    {
                                        DataDescSave dds = shotDD.getDataSave().getDataDescSaves(indexTFM);

                                        AcquireFileReader.DataDescRead ddRead = new AcquireFileReader.DataDescRead();
                                        DataDesc dd = new DataDesc();

                                        dd.classType = dds.getClassType();
                                        dd.array = dds.getIsArray();
                                        dd.indice = dds.getIndice();
                                        dd.dataType = dds.getType();

                                        ddRead.dataDesc = dd;
                                        ddRead.indexInFile = indexTFM;
                                        ddRead.isDataFile = true;

                                        consignShotRead.addData(ddRead);

                                        indexData = indexTFM;
                                    }
                                }
                            }
                        }
                    }

                    // This moves to the next absolute shot only for shots of selected salvos;
                    // skipped salvos advance it in one step above.
                    ++indexShotAbs;
                }
            }
        }

        // The writer is only created here; it opens no file until a name is known.
        ExportFileWriter fileWriter = new ExportFileWriter();

        // The file chooser appears only after all shots have been planned. Cancelling closes the
        // progress dialog and returns without writing.
        String fileName = getFileName(currentFrame, acquiFilePath, false);

        if (fileName == null)
        {
            menu.close();

            return;
        }

        // la boite d'avancement, modale, s'ouvre une fois le fichier choisi : ouverte avant, elle bloquerait le choix
        if (!SwingUtilities.isEventDispatchThread())
        {
            menu.waitEnd();
        }

        // FileWriter creates or truncates the chosen file, and the progress dialog is attached
        // before reading so that setNbTrigger can set its maximum.
        fileWriter.setFilePath(fileName);
        fileWriter.setProgress(menu);

        // The reader receives the writer as its DataConsumer; the writer's triggerRead and
        // setNbTrigger are the callbacks that produce the text.
        acqReader.readDatas(cRead, fileWriter);

        // Closing flushes the buffered text and moves the progress past the last trigger.
        fileWriter.close();
    }

    /**
     * Execute l'export vers un fichier MFMC.
     */
    public void doExportMFMC(final M2kData data, final String acquiFilePath, final JFrame currentFrame)
            throws IOException
    {
        // Plans the same per-shot read orders as doExport but keeps only element-channel
        // descriptors, always with positions, then hands them to MFMC_Export together with the
        // salvo configuration.
        AcquireFileReader.ConsignRead cRead = new AcquireFileReader.ConsignRead();

        Rafale[] tabRaf = data.getConfigurationDeControle().getReglagesUs()[0].getControle().getControleZones(0)
                .getRafales();

        AcquireFileReader acqReader = new AcquireFileReader();

        acqReader.open(acquiFilePath);

        M2mDialogModalProgress menu = null;

        menu = new M2mDialogModalProgress(currentFrame, ExportEditor.res.getString("export_title") + "...", "", null);

        menu.setButtonCancel(false);

        int indexShotAbs = 0;

        for (int numRaf = 0; numRaf < tabRaf.length; ++numRaf)
        {
            int nbShotRaf = tabRaf[numRaf].getNbTirsTotal();

            // Unselected salvos are skipped by their shot count, so absolute shot numbers stay
            // aligned with the file.
            if (!salvoInfo[numRaf].selected)
            {
                indexShotAbs += nbShotRaf;
            }
            else
            {
                Porte[] tabPorte = tabRaf[numRaf].getParametresGeneraux().getDefPortes().getPortes();

                int nbVoiesReception = tabRaf[numRaf].getSequences(0).getTirs(0).getReception().getNbVoiesReception();

                for (int numShot = 0; numShot < nbShotRaf; ++numShot)
                {
                    AcquireFileReader.ConsignShotRead consignShotRead = new AcquireFileReader.ConsignShotRead();

                    consignShotRead.indexShot = indexShotAbs;

                    cRead.addConsignShot(consignShotRead);

                    ShotDescSave shotDD = acqReader.descXml.getShotDescSaves(indexShotAbs);

                    // nbPorteRafale counts, for this shot only, the selected gates that save
                    // element channels.
                    int nbPorteRafale = 0;

                    // Positions are always requested here, whatever DataSelection says.
                    consignShotRead.readPosPrimary = true;

                    if (acqReader.descXml.getNbCartoByShot() > 1)
                    {
                        consignShotRead.readPosSecondary = true;
                    }
                    else
                    {
                        consignShotRead.readPosSecondary = false;
                    }

                    // Gate state (getEtat), peak and TFM saving are not examined here, and no
                    // coder, TTL or DAC descriptors are requested; only sum skipping and element
                    // channels move indexData.
                    int indexData = 0;

                    for (int numPorte = 0; numPorte < tabPorte.length; ++numPorte)
                    {
                        boolean selected = salvoInfo[numRaf].tabGate[numPorte].selected;

                        // Les voies "somme" ne sont pas exportées en MFMC, elles sont seulement sautées
                        if (tabPorte[numPorte].getSaveAscan())
                        {
                            // The same sum-run logic as in doExport moves indexData past this
                            // gate's sum descriptors without recording them.
                            int indexSum = getNextSumIndex(shotDD.getDataSave(), indexData);

                            DataDescSave dds = shotDD.getDataSave().getDataDescSaves(indexSum);

                            while (indexSum > 0)
                            {
                                int lastIndexSum = indexSum;

                                indexSum = getNextSumIndex(shotDD.getDataSave(), indexSum + 1);

                                if (indexSum <= 0)
                                {
                                    indexSum = lastIndexSum;
                                    break;
                                }

                                dds = shotDD.getDataSave().getDataDescSaves(indexSum);

                                if (dds.getIndice() <= 0)
                                {
                                    indexSum = lastIndexSum;
                                    break;
                                }
                            }

                            indexData = indexSum + 1;
                        }

                        if (tabPorte[numPorte].getSaveVoiesElem())
                        {
                            int nbVoiesElem = nbVoiesReception;

                            // Only selected gates have their channels recorded, and each one is
                            // counted toward the one-gate rule.
                            if (selected)
                            {
                                ++nbPorteRafale;

                                for (int voie = 0; voie < nbVoiesElem; ++voie)
                                {
                                    int index = getNextDataDescSaveIndex(shotDD.getDataSave(), 6, indexData);

                                    if (index >= 0)
                                    {
                                        indexData = index + 1;

                                        DataDescSave dds = shotDD.getDataSave().getDataDescSaves(index);

                                        AcquireFileReader.DataDescRead ddRead = new AcquireFileReader.DataDescRead();
                                        DataDesc dd = new DataDesc();

                                        dd.classType = dds.getClassType();
                                        dd.array = dds.getIsArray();
                                        dd.indice = dds.getIndice();
                                        dd.dataType = dds.getType();

                                        ddRead.dataDesc = dd;
                                        ddRead.indexInFile = index;
                                        ddRead.isDataFile = true;

                                        consignShotRead.addData(ddRead);
                                    }
                                }
                            }
                            else
                            {
                                for (int voie = 0; voie < nbVoiesElem; ++voie)
                                {
                                    int index = getNextDataDescSaveIndex(shotDD.getDataSave(), 6, indexData);

                                    if (index >= 0)
                                    {
                                        ++indexData;
                                    }
                                }
                            }
                        }
                    }

                    // More than one selected element-saving gate in a shot aborts the whole export
                    // before any file is chosen: the message is shown, the progress dialog is
                    // closed and nothing is written. Example: a salvo whose two gates both save
                    // element channels and are both selected fails on its first shot.
                    if (nbPorteRafale > 1)
                    {
                        JOptionPane.showMessageDialog(null, "Only one gate per salvo can be exported.", "Export",
                                        JOptionPane.ERROR_MESSAGE);
                        menu.close();
                        return;
                    }

                    ++indexShotAbs;
                }
            }
        }

        final MFMC_Export mfmcExport;

        // The chooser uses the mfmc extension for the default name, the title and the filter.
        String fileName = getFileName(currentFrame, acquiFilePath, true);

        if (fileName == null)
        {
            menu.close();

            return;
        }

        // la boite d'avancement, modale, s'ouvre une fois le fichier choisi : ouverte avant, elle bloquerait le choix
        if (!SwingUtilities.isEventDispatchThread())
        {
            menu.waitEnd();
        }

        mfmcExport = new MFMC_Export();

        mfmcExport.setFileOutput(new File(fileName));
        mfmcExport.setProgress(menu);
        mfmcExport.setReader(acqReader);

        // The exporter receives one flag per configured salvo, copied from the current selections.
        boolean[] salvoExported = new boolean[tabRaf.length];

        for (int i = 0; i < salvoExported.length; ++i)
        {
            salvoExported[i] = salvoInfo[i].selected;
        }

        try
        {
            // The exporter gets the read orders, the salvo configuration and the flags, and reads
            // the data through the reader set above.
            mfmcExport.export(cRead, tabRaf, salvoExported);
        }
        catch (UnsatisfiedLinkError e)
        {
            // bibliothèque MFMC absente : la boite d'avancement est fermée et l'échec remonte comme les autres
            menu.close();
            throw new IOException(e);
        }
    }

    /**
     * Demande le nom du fichier à exporter
     * @param parent Composant parent.
     * @param acquiFilePath Chemin du fichier d'acquisition.
     * @param isMFMC true s'il s'agit du format MFMC, false sinon.
     * @return Nom du fichier. Null si l'utilisateur a demandé d'annuler l'export.
     */
    protected String getFileName(final Component parent, final String acquiFilePath, final boolean isMFMC)
    {
        // The extension depends on the format and is used for the default name, the dialog title
        // and the filter.
        final String extension;

        if (isMFMC)
        {
            extension = "mfmc";
        }
        else
        {
            extension = "txt";
        }

        Calendar calendar = Calendar.getInstance();

        // The default name is a local timestamp. Calendar.MONTH counts from 0, hence the +1, so
        // January prints as 01; %02d pads every field except the year to two digits.
        String defaultFileName = String.format("Export - %04d.%02d.%02d - %02d.%02d.%02d." + extension,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));

        // The chooser opens in the directory built from the acquisition path, with the timestamped
        // name preselected.
        DFile dpath = new DFile(acquiFilePath, "");
        DFile dfile = new DFile(dpath, defaultFileName);
        DJFileChooser fileChooser = new DJFileChooser();
        DFileFilter filter = new DFileFilter(extension, "Export");
        int choix;

        // Configuration of filechooser
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setAccessory(null);
        fileChooser.setDialogTitle("Select " + extension.toUpperCase() + " file");
        fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setCurrentDirectory(dpath);
        fileChooser.setSelectedFile(dfile);
        // Resetting the filters leaves the single Export filter for the chosen extension, offered
        // and active.
        fileChooser.resetChoosableFileFilters();
        fileChooser.addChoosableFileFilter(filter);
        fileChooser.setFileFilter(filter);

        // Opens FileChooser in order to get the export file
        choix = fileChooser.showDialog(parent, "Select");

        // Any result other than approval gives null, which both export methods treat as a
        // cancelled export.
        if (choix != JFileChooser.APPROVE_OPTION)
        {
            return (null);
        }

        File file = fileChooser.getSelectedFile();

        if (null == file)
        {
            return (null);
        }

        // The selected file's absolute path is passed through MFile.fileNormalized before it is
        // returned.
        return (MFile.fileNormalized(file.getAbsolutePath()));
    }

    /**
     * Retourne l'index du descripteur de la donnée recherchée.
     * @param dataSave Objet de la sauvegarde d'acquisition.
     * @param type Type de donnée recherchée.
     * @param currentIndex Index courant de départ de la recherche.
     * @return Index du descripteur. -1 si introuvable.
     */
    protected int getNextDataDescSaveIndex(DataSave dataSave, int type, int currentIndex)
    {
        // A linear scan from currentIndex inclusive returns the first descriptor whose type equals
        // type, or -1 when there is none or currentIndex is past the end. Example: types [3, 6, 6,
        // 5] searched for 6 from 2 give 2, and from 3 give -1.
        DataDescSave[] tabDesc = dataSave.getDataDescSaves();

        for (int i = currentIndex; i < tabDesc.length; ++i)
        {
            if (tabDesc[i].getType() == type)
            {
                return i;
            }
        }

        return (-1);
    }

    /**
     * Retourne l'index du descripteur "somme".
     * @param dataSave Objet de la sauvegarde d'acquisition.
     * @param currentIndex Index courant de départ de la recherche.
     * @return Index du descripteur. -1 si introuvable.
     */
    protected int getNextSumIndex(DataSave dataSave, int currentIndex)
    {
        // Same scan, but either type 5 or type 7 counts as a sum descriptor. Example: types [6, 7,
        // 5] from 0 give 1.
        DataDescSave[] tabDesc = dataSave.getDataDescSaves();

        for (int i = currentIndex; i < tabDesc.length; ++i)
        {
            if (tabDesc[i].getType() == 5 || tabDesc[i].getType() == 7)
            {
                return i;
            }
        }

        return (-1);
    }

    /**
     * Enregistre les données d'un tir dans un fichier.
     */
    private class ExportFileWriter implements AcquireFileReader.DataConsumer
    {
        /**
         * Optional: when null, no progress is reported.
         */
        private M2mModalProgressMonitor progress;
        private BufferedWriter writer;
        private FileWriter fos;
        /**
         * Counts triggerRead calls; it is written as the first column and used as the progress
         * value.
         */
        private int indiceTrigg = 0;
        /**
         * Last value given by setNbTrigger, which close uses to finish the progress.
         */
        private int nbTrigger = 0;

        /**
         * Affecte le fichier dans lequel écrire les données.
         * @param filePath Nom du fichier.
         * @throws IOException Si erreur lors de l'ouverture.
         */
        public void setFilePath(final String filePath) throws IOException
        {
            // This must run before triggerRead or close, which both use writer; FileWriter creates
            // or truncates the file and uses the platform default encoding.
            fos = new FileWriter(new File(filePath));
            writer = new BufferedWriter(fos);
        }

        /**
         * Ecrit les données d'un tir.
         */
        @Override
        public void triggerRead(DataTrigger datas)
        {
            StringBuffer sb;

            try
            {
                // Each shot of the trigger, in the order returned here, becomes one text segment.
                DataTrigger.DataShot[] tabData = datas.getDataShotOrderer();

                String fieldSep = dataFormat.fieldSeparator;
                String elemSep = dataFormat.elementSeparator;

                // write is set by the first shot carrying a position or a data element and is
                // never reset within the trigger. Segments of earlier shots with neither are
                // dropped, and segments of later shots are written even when empty.
                boolean write = false;

                for (int i = 0; i < tabData.length; i++)
                {
                    sb = new StringBuffer("");

                    // The trigger number leads the first segment, or every line in
                    // one-line-per-shot mode. Example: trigger 3 with shots 10 and 11, ";" as
                    // field separator and one value a and b each gives lines "3;10;a" and
                    // "3;11;b", or the single line "3;10;a;11;b".
                    if (i == 0 || dataFormat.onLinePerShot)
                    {
                        sb.append("" + indiceTrigg);
                    }

                    sb.append(fieldSep + tabData[i].indexShot);

                    if (dataSelection.cartoPos)
                    {
                        write = true;

                        sb.append(fieldSep + tabData[i].primaryPos);

                        // A NaN secondary position is left out; otherwise it joins the primary
                        // position in the same field, after the element separator.
                        if (!Float.isNaN(tabData[i].secondaryPos))
                        {
                            sb.append(elemSep + tabData[i].secondaryPos);
                        }
                    }

                    for (DataTrigger.DataElement data : tabData[i].listData)
                    {
                        write = true;

                        sb.append(fieldSep);

                        // Array values are joined with the element separator, without a trailing
                        // one; a classType with no case here leaves the field empty after its
                        // separator.
                        if (data.getDesc().array)
                        {
                            switch (data.getDesc().classType)
                            {
                                case 0:
                                {
                                    byte[] tabByte = data.getValueByteArray();

                                    for (int i2 = 0; i2 < tabByte.length; i2++)
                                    {
                                        sb.append(tabByte[i2]);

                                        if (i2 < tabByte.length - 1)
                                            sb.append(elemSep);
                                    }

                                    break;
                                }

                                case 1:
                                {
                                    short[] tabShort = data.getValueShortArray();

                                    for (int i2 = 0; i2 < tabShort.length; i2++)
                                    {
                                        sb.append(tabShort[i2]);

                                        if (i2 < tabShort.length - 1)
                                            sb.append(elemSep);
                                    }

                                    break;
                                }

                                case 2:
                                {
                                    int[] tabInt = data.getValueIntArray();

                                    for (int i2 = 0; i2 < tabInt.length; i2++)
                                    {
                                        sb.append(tabInt[i2]);

                                        if (i2 < tabInt.length - 1)
                                            sb.append(elemSep);
                                    }

                                    break;
                                }

                                case 4:
                                {
                                    float[] tabFloat = data.getValueFloatArray();

                                    for (int i2 = 0; i2 < tabFloat.length; i2++)
                                    {
                                        sb.append(tabFloat[i2]);

                                        if (i2 < tabFloat.length - 1)
                                            sb.append(elemSep);
                                    }

                                    break;
                                }

                                case 5:
                                {
                                    double[] tabDouble = data.getValueDoubleArray();

                                    for (int i2 = 0; i2 < tabDouble.length; i2++)
                                    {
                                        sb.append(tabDouble[i2]);

                                        if (i2 < tabDouble.length - 1)
                                            sb.append(elemSep);
                                    }

                                    break;
                                }
                            }
                        }
                        else
                        {
                            // Scalars of class types 0 to 3 are printed as integers, and types 4
                            // and 5 as doubles.
                            switch (data.getDesc().classType)
                            {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                {
                                    sb.append(data.getValueInt());
                                    break;
                                }

                                case 4:
                                case 5:
                                {
                                    sb.append(data.getValueDouble());
                                    break;
                                }
                            }
                        }
                    }

                    if (write)
                    {
                        // In one-line-per-shot mode every segment ends with CRLF.
                        writer.write(sb.toString());

                        if (dataFormat.onLinePerShot)
                        {
                            writer.write("\r\n");
                        }
                    }
                }

                // The counter moves for every trigger, even one that wrote nothing, so numbering
                // follows the trigger count.
                indiceTrigg++;

                // Otherwise a single CRLF closes the line after all shots of the trigger.
                if (write && !dataFormat.onLinePerShot)
                {
                    writer.write("\r\n");
                }

                if (progress != null)
                {
                    progress.setProgress(indiceTrigg);
                }
            }
            catch (IOException ioe)
            {
                // An IOException is printed and swallowed; the method returns normally, and later
                // triggers still try to write.
                ioe.printStackTrace();
            }
        }

        /**
         * Affecte le nombre de déclenchements.
         */
        @Override
        public void setNbTrigger(int nbTrigger)
        {
            // doExport attaches the progress before reading starts, so this maximum reaches the
            // dialog.
            this.nbTrigger = nbTrigger;

            if (progress != null)
            {
                progress.setMaximum(nbTrigger);
            }
        }

        /**
         * Ferme le fichier et termine la progression.
         */
        public void close() throws IOException
        {
            // Closing the BufferedWriter flushes the pending text before the underlying FileWriter
            // is closed.
            writer.close();
            fos.close();

            if (progress != null)
            {
                // Progress is set one past the trigger count.
                progress.setProgress(nbTrigger + 1);
            }
        }

        /**
         * Affecte le jeton de progression.
         * @param progress Jeton de progression.
         */
        public void setProgress(M2mDialogModalProgress progress)
        {
            // The dialog is stored under the monitor type it extends; passing null turns off
            // progress updates.
            this.progress = progress;
        }
    }
}
