/*
 * Extracts the ultrasonic settings of one salvo from the running application's model into a
 * RafaleParameters object, writes that object to an XML file named after the salvo, and keeps one
 * CivaSourceReporting per salvo id in a table. The public updateParametersCivaBySalvo method sets
 * the output path, builds the file name (which also creates the directory), and runs four
 * ExtractCiva steps over the current IModelUS. It then copies the probe position and sequence
 * count from the salvo, writes the file and stores the report. The focalisation step wraps the
 * emission and reception laws in M2kFocalisation objects, which render a text description in
 * French, English and Chinese by switching the static resource-bundle locale. The stored path is
 * reused by later calls and copied by clone.
 */
package fr.callarex.rafaleparametersextend;

import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageLineaire;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageMatriciel;
import fr.pelnenia.modelecontrole.modelecontrolemodels.PosContact;
import fr.pelnenia.modelecontrole.modelecontrolemodels.PosImmersion;
import fr.pelnenia.modelereglage.modelereglagemodels.BalayageElectroniqueLineaire;
import fr.pelnenia.modelereglage.modelereglagemodels.BalayageEmiRec;
import fr.pelnenia.modelereglage.modelereglagemodels.BalayageSimple;
import fr.pelnenia.modelereglage.modelereglagemodels.Comportement;
import fr.pelnenia.modelereglage.modelereglagemodels.FocBalAngProf;
import fr.pelnenia.modelereglage.modelereglagemodels.FocDiffBalAngProf;
import fr.pelnenia.modelereglage.modelereglagemodels.FocalisationBalayageAng;
import fr.pelnenia.modelereglage.modelereglagemodels.FocalisationDevAngulaire;
import fr.pelnenia.modelereglage.modelereglagemodels.FocalisationDiffPoints;
import fr.pelnenia.modelereglage.modelereglagemodels.FocalisationDynamique;
import fr.pelnenia.modelereglage.modelereglagemodels.FocalisationPlusProfondeurs;
import fr.pelnenia.modelereglage.modelereglagemodels.FocalisationPoint;
import fr.pelnenia.modelereglage.modelereglagemodels.FocalisationProfAngle;
import fr.pelnenia.modelereglage.modelereglagemodels.Initialisation;
import fr.pelnenia.modelereglage.modelereglagemodels.PasDeFocalisation;
import fr.pelnenia.modelereglage.modelereglagemodels.Reception;
import fr.pelnenia.pointcoord.pointcoordmodels.CoordCurvilignes;
import fr.pelnenia.pointcoord.pointcoordmodels.CoordCylindriques;
import fr.pelnenia.pointcoord.pointcoordmodels.CoordPlanes;
import fr.pelnenia.pointcoord.pointcoordmodels.CoordSpheriques;
import fr.pelnenia.pointcoord.pointcoordmodels.PointCoord;
import fr.pelnenia.traducteur.traducteurmodels.SabotContact;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.lib.java.io.MFile;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.rafaleparameters.RafaleParameters;
import fr.callarex.rafaleparameters.RafaleparametersFactory;
import fr.callarex.tools.CivaSourceReporting;

import java.beans.PropertyVetoException;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

public class RafaleParametersCiva
{
  /**
   * Prefix of every output file name; getNameFile appends the salvo index and ".xml".
   */
  public static final String FILE_ROOTNAME = "civa_parameters_";
  /**
   * Parsed as the float 1.3 by getVersionDtd; it is stamped on every written file and is the
   * lowest version testVersion accepts.
   */
  public static final String VERSION = "1.3";
  public static final String DIR = "/CivaParameters/";

  public RafaleParametersCiva()
  {
    super();
  }
  
  /**
   * Copies the output path and every table entry into a fresh instance. The map is new, but the
   * CivaSourceReporting objects are the same references as in this instance. Clearing one
   * instance's table therefore leaves the other's entries in place, while changes made inside a
   * shared report show through both.
   */
  public RafaleParametersCiva clone()
  {
    RafaleParametersCiva civa = new RafaleParametersCiva();
    civa.pathToExtract = pathToExtract;
    // The new instance's table is already empty here, so this clear only guards against anything
    // its constructor might add.
    civa.table.clear();
    if (!table.isEmpty())
    {
      Enumeration<Integer> e = table.keys();
      while (e.hasMoreElements())
      {
        Integer i = e.nextElement();
        CivaSourceReporting csr = table.get(i);
        civa.table.put(i, csr);
      }
    }
    return (civa);
  }
  
  /**
   * Entry point for one salvo. The path is kept in the field before delegating, so it also serves
   * any later clone. For the file to be created inside that directory, the path has to end with a
   * separator.
   */
  public void updateParametersCivaBySalvo(int salvoId, String pathToExtract)
  {
    this.pathToExtract = pathToExtract;
    updateParametersCivaBySalvo(salvoId);
  }
  
  /**
   * The order matters: the name is computed first so the directory exists before writing. A null
   * name makes writeCivaParameters return without writing, yet the report is still stored. A
   * runtime exception thrown from extraction (anything other than PropertyVetoException) leaves
   * this method before the write and before the table update, so the previous report for the salvo
   * stays.
   */
  private void updateParametersCivaBySalvo(int salvoId)
  {
    RafaleParameters rafaleParameters = null;
    String nameFile = this.getNameFile(salvoId);
    rafaleParameters = this.extractCivaParameters(salvoId);
    this.writeCivaParameters(rafaleParameters, nameFile);
    CivaSourceReporting civaSourceReporting = new CivaSourceReporting(rafaleParameters, salvoId);
    // The key is the salvo id, so a repeated update for the same salvo replaces its earlier
    // report.
    table.put(salvoId, civaSourceReporting);
  }
  
  public void clear()
  {
    table.clear();
  }
  
  /**
   * Returns null for a salvo that was never updated, or one removed by clear.
   */
  public CivaSourceReporting getCivaSourceReporting(int salvoId)
  {
    return table.get(new Integer(salvoId));
  }
 
  /**
   * Builds the file name by plain concatenation. For example, path "/data/civa/" and index 3 give
   * "/data/civa/civa_parameters_3.xml". A null path makes new File throw NullPointerException, and
   * a failing mkdirs call ends up in the catch; in both cases the result is null.
   */
  private String getNameFile(int index)
  {
    String name = null;
    try {
      File fileConfig = new File(pathToExtract);
      if (!fileConfig.exists()) fileConfig.mkdirs();
      name = pathToExtract + FILE_ROOTNAME + index + ".xml";
    }
    catch (final Exception e)
    {
      name = null;
    }
    return (name);
  }
  
  /**
   * A null name counts as "no file", so the result of a failed getNameFile can be passed in
   * directly.
   */
  private boolean fileExist(String nameFile)
  {
    if (nameFile == null) return(false);
    return(new MFile(nameFile).exists());
  }
  
  /**
   * Rejects files whose stored version is lower than VERSION. A file stamped 1.2 gives false; one
   * stamped 1.3 or higher gives true.
   */
  private boolean testVersion(RafaleParameters parameters)
  {
    float versionDtd = this.getVersionDtd();
    if (parameters.getVersion() < versionDtd) return(false);
    return(true);
  }
  
  private float getVersionDtd()
  {
    return(Float.parseFloat(VERSION));
  }
  
  /**
   * Parses an XML file back into a RafaleParameters. Any parsing or I/O failure is swallowed and
   * gives null, so callers must handle a null result.
   */
  private RafaleParameters readCivaParameters(String fileToRead)
  {
    RafaleParameters rafaleParameters = null;
    try {
      XmlClassLoader classLoader = new XmlClassLoader();
      XmlReader xml = new XmlReader(classLoader);
      rafaleParameters = (RafaleParameters)xml.read(fileToRead);
    }
    catch (final Exception e)
    {
      rafaleParameters = null;
    }
    return (rafaleParameters);
  }
  
  /**
   * Stamps the current version before serialising, so a file written here always passes
   * testVersion when read back. The DTD is parsed into the class loader before the writer is built
   * from it. Failures are only printed, and the caller cannot tell whether the file was written.
   */
  private void writeCivaParameters(RafaleParameters rafaleParameters, String fileToWrite)
  {
    try {
      if (fileToWrite == null) return;
      rafaleParameters.setVersion(this.getVersionDtd());
      XmlClassLoader classLoader = new XmlClassLoader();
      classLoader.parseDtd(RafaleparametersFactory.getDtdPublicId(), RafaleparametersFactory.getDtdName());
      XmlWriter writer = new XmlWriter(classLoader);
      writer.setBackupOldFiles(false);
      writer.write(rafaleParameters, fileToWrite);
    }
    catch (final Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Fills a fresh RafaleParameters for one salvo of control zone 0 of the active setting. Each
   * extraction step runs in its own try, so one failing module records an error through setError
   * and the remaining steps still run. A PropertyVetoException from the surrounding calls is
   * printed, and the partly filled object is still returned.
   */
  private RafaleParameters extractCivaParameters(int numSalvo)
  {
    RafaleParameters rafaleParameters = RafaleparametersFactory.createRafaleParameters();
    try {
      M2kData mdata = M2k.getIhmStatic().getM2kData();
      Rafale rafale = mdata.getConfigurationDeControle().getReglageActif().getControle().getControleZones(0).getRafales(numSalvo);
      int indx = 0;
      // The loop keeps the last active entry, so for [inactive, active, active] the index is 2.
      // When none are active, the index stays 0.
      ReglagesUs[] regs = mdata.getConfigurationDeControle().getReglagesUs();
      for (int i = 0; i < regs.length; i++)
        if ((regs[i] != null) && (regs[i].getActif()))
          indx = i;
      // Récapitulatif chargement CS
      if (mdata.getConfigurationDeControle().getReglageActif().getControle().getControleZones(0).getRafalesLength() > 1)
      {
        // Only when zone 0 holds more than one salvo is the salvo's temporary settings file loaded
        // into the configuration manager, before the model is read below.
        CivaConfigurationManager.getInstance().chargerFichierCsTmp(indx, numSalvo, false);
      }
      
      IModelUS modelUs = VueDynamique.getModelUs();
      List<ExtractCiva> listExtract = new ArrayList<ExtractCiva>();
      // The steps run in this order: focalisation, initialisation, wedge, probe. All four write
      // into the same parameters object and read the same model.
      listExtract.add(new CivaFocalisation(rafaleParameters, modelUs));
      listExtract.add(new CivaInitialisation(rafaleParameters, modelUs));
      listExtract.add(new CivaWedge(rafaleParameters, modelUs));
      listExtract.add(new CivaProbe(rafaleParameters, modelUs));
      for (ExtractCiva l : listExtract)
        try {
          l.extract();
        }
        catch (final Exception e)
        {
          rafaleParameters.setError("Error on module : " + l.getName());
        }
      // These values come from the salvo itself, not from the model. They are outside the
      // per-module try, so they are set even when every extraction step failed.
      rafaleParameters.setProbePosX(rafale.getProbePositionX());
      rafaleParameters.setProbePosY(rafale.getProbePositionY());
      rafaleParameters.setProbePosZ(rafale.getProbePositionZ());
      rafaleParameters.setNumbSeq(rafale.getSequencesLength());
      listExtract.clear();
    }
    catch (final PropertyVetoException e)
    {
      e.printStackTrace();
    }
    return (rafaleParameters);
  }
  
  /**
   * Shared state of the instance: filled by updateParametersCivaBySalvo, read by
   * getCivaSourceReporting, emptied by clear and copied by clone. Hashtable rejects null keys and
   * values.
   */
  private final Hashtable<Integer, CivaSourceReporting> table = new Hashtable<Integer, CivaSourceReporting> ();
  private String pathToExtract;
  
  /**
   * Base class for one extraction step. The sound field is taken from the model when the step is
   * built, so a getChampsonsEx failure happens while building the list, outside the per-module
   * try. Without the simulation model (nocea, licence closed) each step fails in its own try and the
   * salvo keeps the values it holds itself.
   */
  public static abstract class ExtractCiva
    {
      abstract public void extract() throws Exception;
      abstract public String getName();
      
      public ExtractCiva(final RafaleParameters parameters, final IModelUS modelUs)
      {
        super();
        this.parameters = parameters;
        this.modelUs = modelUs;
        // The sound field is read once here, and subclasses use this cached value;
        // CivaInitialisation instead asks modelUs again.
        this.cs = modelUs == null ? null : modelUs.getChampsonsEx();
      }
      
      final protected RafaleParameters parameters;
      final protected IModelUS modelUs;
      final protected ChampSonsEx cs;
    }

  public static class CivaWedge extends ExtractCiva
  {
    public CivaWedge(final RafaleParameters parameters, final IModelUS modelUs)
    {
      super(parameters, modelUs);
    }

    @Override
    public void extract() throws Exception
    {
      // The -1 values are written first, so that when there is no contact wedge, index point,
      // refracted angle and height read -1. The wedge polarity is left untouched in that case.
      this.parameters.setIndexPoint(-1.0);
      this.parameters.setRefaractedAngle(-1.0);
      this.parameters.setHeight(-1.0);
      if (this.cs.getTraducteur().getSabotContact() != null)
      {
        SabotContact sabotContact = this.cs.getTraducteur().getSabotContact();
        this.parameters.setIndexPoint(sabotContact.getAngleIncidenceSnell());
        this.parameters.setRefaractedAngle(sabotContact.getAngleRefraction());
        this.parameters.setHeight(sabotContact.getHauteur());
        // A wave type of 0 gives "L", and any other value gives "T".
        this.parameters.setWedgePolarity(sabotContact.getTypeOnde() == 0 ? "L" : "T");
      }
    }
    
    @Override
    public String getName()
    {
      return ("CivaWedge");
    }
  }

  public static class CivaProbe extends ExtractCiva
  {

    public CivaProbe(final RafaleParameters parameters, final IModelUS modelUs)
    {
      super(parameters, modelUs);
    }

    @Override
    public void extract() throws Exception
    {
      // The probe frequency comes from the model itself, while the element thickness comes from
      // the transducer of the sound field.
      this.parameters.setProbeFreq(this.modelUs.getFrequenceCentrale());
      this.parameters.setElevation(this.cs.getTraducteur().getEpaisseur());
      
      // Decoupage by type
      int typeDecoupage = this.cs.getTraducteur().getDecoupagePastille().getDecoupage();
      this.parameters.setProbeType(typeDecoupage);
      // Cut type 0 means a single element, with no pitch or gap (-1). Types 1 and 2 read the
      // linear or matrix layout. Any other code sets all three fields to -1. For types 1 and 2, a
      // missing layout object leaves the three fields as they were.
      switch (typeDecoupage)
      {
      case 0 :
        this.parameters.setNumbElem(1);
        this.parameters.setPitch(-1.0);
        this.parameters.setGap(-1.0);
        break;
      case 1 :
        DecoupageLineaire dl = this.cs.getTraducteur().getDecoupagePastille().getDecoupageMulti().getDecoupageLineaire();
        if (dl != null)
        {
          this.parameters.setNumbElem(dl.getNbElements());
          this.parameters.setPitch(dl.getWidthIncid());
          this.parameters.setGap(dl.getSpaceInterIncid());
        }
        break;
      case 2 :
        DecoupageMatriciel dmat = this.cs.getTraducteur().getDecoupagePastille().getDecoupageMulti().getDecoupageMatriciel();
        if (dmat != null)
        {
          // For a matrix layout, the element count is the length of its element array rather than
          // a stored count.
          this.parameters.setNumbElem(dmat.getElementsLength());
          this.parameters.setPitch(dmat.getWidthIncid());
          this.parameters.setGap(dmat.getSpaceInterIncid());
        }
        break;
      default :
        this.parameters.setNumbElem(-1);
        this.parameters.setPitch(-1.0);
        this.parameters.setGap(-1.0);
      }
      
      // Position: only the positioning at index 0 is used
      if (this.cs.getModeleControle() != null && this.cs.getModeleControle().getPositionnements() != null && this.cs.getModeleControle().getPositionnements(0) != null)
      {
        if (this.cs.getModeleControle().getPositionnements(0).getPosImmersion() != null)
        {
          // PosImmersion
          PosImmersion posImmersion = this.cs.getModeleControle().getPositionnements(0).getPosImmersion();
          this.parameters.setAngleDeflexion(posImmersion.getAdeflec());
          this.parameters.setAngleIncidence(posImmersion.getAincid());
          this.parameters.setAngleRotation(posImmersion.getArot());
        }
        
        // Starts empty, so when there is no contact position, or it does not hold exactly two
        // points, an empty string is stored. The coordinates are taken from the second point.
        String impactCoordinates = "";
        if (this.cs.getModeleControle().getPositionnements(0).getPosContact() != null)
        {
          // PosContact
          PosContact posContact = this.cs.getModeleControle().getPositionnements(0).getPosContact();
          if (posContact != null && posContact.getPointCoords().length == 2)
          {
            PointCoord pointCoord = posContact.getPointCoords()[1];
            // DecimalFormat built from a pattern uses the default locale's decimal symbol. The
            // pattern keeps one to two decimals, so 3 gives "3.0" and 7.126 gives "7.13".
            DecimalFormat decimalFormat = new DecimalFormat("0.0#");
            // PointCoord 
            if (pointCoord.getTypeCoord() == 3 && pointCoord.getCoordCurvilignes() != null)
            {
              CoordCurvilignes coordCurvilignes = pointCoord.getCoordCurvilignes();
              StringBuffer buffer = new StringBuffer();
              buffer.append("R : ");
              buffer.append(decimalFormat.format(coordCurvilignes.getR()));
              buffer.append(" mm");
              buffer.append("\n");
              buffer.append("U : ");
              buffer.append(decimalFormat.format(coordCurvilignes.getU()));
              buffer.append(" mm");
              buffer.append("\n");
              buffer.append("Theta : ");
              buffer.append(decimalFormat.format(coordCurvilignes.getTheta()));
              buffer.append(" deg");
              impactCoordinates = buffer.toString();
            }
            else if (pointCoord.getTypeCoord() == 1 && pointCoord.getCoordCylindriques() != null)
            {
              CoordCylindriques coordCylindriques = pointCoord.getCoordCylindriques();
              StringBuffer buffer = new StringBuffer();
              buffer.append("R : ");
              buffer.append(decimalFormat.format(coordCylindriques.getR()));
              buffer.append(" mm");
              buffer.append("\n");
              buffer.append("Y : ");
              buffer.append(decimalFormat.format(coordCylindriques.getY()));
              buffer.append(" mm");
              buffer.append("\n");
              buffer.append("Theta : ");
              buffer.append(decimalFormat.format(coordCylindriques.getTheta()));
              buffer.append(" deg");
              impactCoordinates = buffer.toString();
            }
            else if (pointCoord.getTypeCoord() == 0 && pointCoord.getCoordPlanes() != null)
            {
              CoordPlanes coordPlanes = pointCoord.getCoordPlanes();
              StringBuffer buffer = new StringBuffer();
              buffer.append("X : ");
              buffer.append(decimalFormat.format(coordPlanes.getX()));
              buffer.append(" mm");
              buffer.append("\n");
              buffer.append("Y : ");
              buffer.append(decimalFormat.format(coordPlanes.getY()));
              buffer.append(" mm");
              buffer.append("\n");
              buffer.append("Z : ");
              buffer.append(decimalFormat.format(coordPlanes.getZ()));
              buffer.append(" mm");
              impactCoordinates = buffer.toString();
            }
            else if (pointCoord.getTypeCoord() == 2 && pointCoord.getCoordSpheriques() != null)
            {
              CoordSpheriques coordSpheriques = pointCoord.getCoordSpheriques();
              StringBuffer buffer = new StringBuffer();
              buffer.append("R : ");
              buffer.append(decimalFormat.format(coordSpheriques.getR()));
              buffer.append(" mm");
              buffer.append("\n");
              buffer.append("Theta : ");
              buffer.append(decimalFormat.format(coordSpheriques.getTheta()));
              buffer.append(" deg");
              buffer.append("\n");
              buffer.append("Phi : ");
              buffer.append(decimalFormat.format(coordSpheriques.getPhi()));
              buffer.append(" deg");
              impactCoordinates = buffer.toString();
            }
          }
        }
        // The text goes through StringTools.convertBeforeSerialisation before being stored, as the
        // focalisation strings do. This block runs only when positioning 0 exists; otherwise the
        // impact coordinates keep their earlier value.
        impactCoordinates = fr.m2m.lib.java.lang.StringTools.convertBeforeSerialisation(impactCoordinates);
        this.parameters.setImpactCoordinates_serializable(impactCoordinates);
      }
    }
    
    @Override
    public String getName()
    {
      return ("CivaProbe");
    }
  }
  
  public static class CivaInitialisation extends ExtractCiva
  {
    public CivaInitialisation(final RafaleParameters parameters, final IModelUS modelUs)
    {
      super(parameters, modelUs);
    }

    @Override
    public void extract() throws Exception
    {
      // When there is no initialisation, the aperture fields are left unchanged rather than set to
      // -1.
      Initialisation initialisation = this.modelUs.getChampsonsEx().getModeleReglage().getInitialisation();
      if (initialisation != null)
      {
        int choixFonction = initialisation.getChoixFonction();
        // Only function choice 1 (electronic linear scan) yields real values. Within it, scan type
        // 0 uses the simple scan and type 1 uses the emission side of the emission/reception scan.
        // Every other code gives -1 for both fields. A missing scan object at either level leaves
        // both fields unchanged.
        switch (choixFonction)
        {
        case 1 :
          BalayageElectroniqueLineaire balayageElectroniqueLineaire = initialisation.getBalayageElectroniqueLineaire();
          if (balayageElectroniqueLineaire != null)
          {
            switch (balayageElectroniqueLineaire.getTypeBalayageElectroniqueLineaire())
            {
            case 0 :
              BalayageSimple balayageSimple = balayageElectroniqueLineaire.getBalayageSimple();
              if (balayageSimple != null)
              {
                this.parameters.setActiveAperture(balayageSimple.getNbVoiesPorte());
                this.parameters.setFirstActiveElem(balayageSimple.getNumPremiereVoiePorte());
              }
              break;
            case 1 :
              BalayageEmiRec balayageEmiRec = balayageElectroniqueLineaire.getBalayageEmiRec();
              if (balayageEmiRec != null)
              {
                this.parameters.setActiveAperture(balayageEmiRec.getNbVoiesPorteEmi());
                this.parameters.setFirstActiveElem(balayageEmiRec.getNumPremiereVoiePorteEmi());
              }
              break;
            default :
              this.parameters.setActiveAperture(-1);
              this.parameters.setFirstActiveElem(-1);
            } 
          }
          break;
        default :
          this.parameters.setActiveAperture(-1);
          this.parameters.setFirstActiveElem(-1);
        } 
      }
    }
    
    @Override
    public String getName()
    {
      return ("CivaInitialisation");
    }
  }
  
  public static class CivaFocalisation extends ExtractCiva
  {
    public CivaFocalisation(final RafaleParameters parameters, final IModelUS modelUs)
    {
      super(parameters, modelUs);
    }

    @Override
    public void extract() throws Exception
    {
      // The factories below return null for a type code they do not list. The multi-language call
      // then throws, and this step is reported through setError by extractCivaParameters.
      M2kFocalisation m2kFocEmission = RafaleParametersCiva.createM2KFocalisationEmission(this.cs.getModeleReglage().getComportement());
      M2kFocalisation m2kFocReception = RafaleParametersCiva.createM2KFocalisationReception(this.cs.getModeleReglage().getReception());
      // Each wrapper renders its text in the three languages before the getters below are read;
      // before this call the getters return null.
      m2kFocEmission.createFocalisationMultiLanguage();
      m2kFocReception.createFocalisationMultiLanguage();
      this.parameters.setFocalisationEmission_fr(fr.m2m.lib.java.lang.StringTools.convertBeforeSerialisation(m2kFocEmission.getFocalisationFR()));
      this.parameters.setFocalisationEmission_us(fr.m2m.lib.java.lang.StringTools.convertBeforeSerialisation(m2kFocEmission.getFocalisationUS()));
      this.parameters.setFocalisationEmission_zh(fr.m2m.lib.java.lang.StringTools.convertBeforeSerialisation(m2kFocEmission.getFocalisationZH()));
      this.parameters.setFocalisationReception_fr(fr.m2m.lib.java.lang.StringTools.convertBeforeSerialisation(m2kFocReception.getFocalisationFR()));
      this.parameters.setFocalisationReception_us(fr.m2m.lib.java.lang.StringTools.convertBeforeSerialisation(m2kFocReception.getFocalisationUS()));
      this.parameters.setFocalisationReception_zh(fr.m2m.lib.java.lang.StringTools.convertBeforeSerialisation(m2kFocReception.getFocalisationZH()));
      
      // The focal law type and the emission type both take the emission code.
      this.parameters.setTypeFocalLaw(m2kFocEmission.getTypeFocalisation());
      this.parameters.setTypeFocalisationEmission(m2kFocEmission.getTypeFocalisation());
      // When reception is marked as identical to emission, the emission code is stored. For
      // example, emission 2 and reception 13 with the flag set store 2 as the reception type.
      this.parameters.setTypeFocalisationReception(this.cs.getModeleReglage().getReception().getIdemEmission() ? (m2kFocEmission.getTypeFocalisation()) : (m2kFocReception.getTypeFocalisation()));

      m2kFocEmission = null;
      m2kFocReception = null;
    }
    
    @Override
    public String getName()
    {
      return ("CivaFocalisation");
    }
  }
  
  /**
   * Maps the emission behaviour's focalisation code to a wrapper: codes 0 to 7 select the matching
   * law, and 13 selects no focalisation. Any other code returns null. The code is also stored on
   * the wrapper for getTypeFocalisation.
   */
  public static M2kFocalisation createM2KFocalisationEmission(Comportement comportement) throws Exception
  {
    M2kFocalisation m2kFocalisation = null;
    
    int typeFocalisation = comportement.getTypeFocalisation();
    switch (typeFocalisation)
    {
    case 0 :
      m2kFocalisation = new M2kFocalisationPoint(comportement.getFocalisationPoint());
      break;
    case 1 :
      m2kFocalisation = new M2kFocalisationDevAngulaire(comportement.getFocalisationDevAngulaire());
      break;
    case 2 :
      m2kFocalisation = new M2kFocalisationAngleProf(comportement.getFocalisationProfAngle());
      break;
    case 3 :
      m2kFocalisation = new M2kFocalisationDiffPoints(comportement.getFocalisationDiffPoints());
      break;
    case 4 :
      m2kFocalisation = new M2kFocalisationPlusProf(comportement.getFocalisationPlusProfondeurs());
      break;
    case 5 :
      m2kFocalisation = new M2kFocalisationBalayageDiffAngProf(comportement.getFocDiffBalAngProf());
      break;
    case 6 :
      m2kFocalisation = new M2kFocalisationBalayageAng(comportement.getFocalisationBalayageAng());
      break;
    case 7 :
      m2kFocalisation = new M2kFocalisationBalayageAngProf(comportement.getFocBalAngProf());
      break;
    case 13 :
      m2kFocalisation = new M2kNoFocalisation(comportement.getPasDeFocalisation());
      break;
    }
    
    if (m2kFocalisation != null)
      m2kFocalisation.setTypeFocalisation(typeFocalisation);
    
    return(m2kFocalisation);
  }
  
  /**
   * Same mapping as for emission for codes 0 to 7. On the reception side, however, 13 selects
   * dynamic focalisation and 16 selects no focalisation, so the same number does not mean the same
   * law on both sides.
   */
  public static M2kFocalisation createM2KFocalisationReception(Reception reception) throws Exception
  {
    M2kFocalisation m2kFocalisation = null;
    
    int typeFocalisation = reception.getTypeFocalisation();
    switch (typeFocalisation)
    {
    case 0 :
      m2kFocalisation = new M2kFocalisationPoint(reception.getFocalisationPoint());
      break;
    case 1 :
      m2kFocalisation = new M2kFocalisationDevAngulaire(reception.getFocalisationDevAngulaire());
      break;
    case 2 :
      m2kFocalisation = new M2kFocalisationAngleProf(reception.getFocalisationProfAngle());
      break;
    case 3 :
      m2kFocalisation = new M2kFocalisationDiffPoints(reception.getFocalisationDiffPoints());
      break;
    case 4 :
      m2kFocalisation = new M2kFocalisationPlusProf(reception.getFocalisationPlusProfondeurs());
      break;
    case 5 :
      m2kFocalisation = new M2kFocalisationBalayageDiffAngProf(reception.getFocDiffBalAngProf());
      break;
    case 6 :
      m2kFocalisation = new M2kFocalisationBalayageAng(reception.getFocalisationBalayageAng());
      break;
    case 7 :
      m2kFocalisation = new M2kFocalisationBalayageAngProf(reception.getFocBalAngProf());
      break;
    case 13 :
      m2kFocalisation = new M2kFocalisationDynamique(reception.getFocalisationDynamique());
      break;
    case 16 :
      m2kFocalisation = new M2kNoFocalisation(reception.getPasDeFocalisation());
      break;
    }
    
    if (m2kFocalisation != null)
      m2kFocalisation.setTypeFocalisation(typeFocalisation);
    
    return(m2kFocalisation);
  }
  
  /**
   * Base of the focalisation text renderers. A subclass only builds one string in
   * createStringValue from the current bundle, and this class runs it once per language and keeps
   * the three results.
   */
  public static abstract class M2kFocalisation
  {
    private String focalisationFR;
    private String focalisationUS;
    private String focalisationZH;
    private int typeFocalisation;
    
    /**
     * Each constant's name is used as the language code of the Locale set in updateBundle.
     */
    private enum Language 
    {
      fr,
      en,
      zh;
    }
    
    public int getTypeFocalisation()
    {
        return(this.typeFocalisation);
    }
 
    public void setTypeFocalisation(int type)
    {
        this.typeFocalisation = type;
    }
    
    /**
     * The locale is changed through a static call, so the caller's locale is saved first and
     * restored in finally, even when rendering fails. The English rendering is stored in the "US"
     * field. If any language fails, all three fields are replaced by the bundle's "undefined"
     * text, including those already rendered.
     */
    public void createFocalisationMultiLanguage()
    {
      Locale local = DresourceBundle.getLocaleStatic();
      try {
        updateBundle(Language.fr);
        this.focalisationFR = createStringValue();
        updateBundle(Language.en);
        this.focalisationUS = createStringValue();
        updateBundle(Language.zh);
        this.focalisationZH = createStringValue();
      }
      catch (final Exception e)
      {
        updateBundle(Language.fr);
        this.focalisationFR = this.bundle.getString("undefined");
        updateBundle(Language.en);
        this.focalisationUS = this.bundle.getString("undefined");
        updateBundle(Language.zh);
        this.focalisationZH = this.bundle.getString("undefined");
      }
      finally
      {
        restoreBundle(local);
      }
    }
    
    public String getFocalisationFR()
    {
      return(this.focalisationFR);
    }
    
    public String getFocalisationUS()
    {
      return(this.focalisationUS);
    }
    
    public String getFocalisationZH()
    {
      return(this.focalisationZH);
    }

    /**
     * Called while the bundle is set to one language. Implementations read labels from bundle, and
     * units and numbers are written the same way in every language.
     */
    abstract protected String createStringValue();
    
    private void updateBundle(final Language language)
    {
      DresourceBundle.setLocale(new Locale(language.name(), ""));
      // The bundle is reloaded after each locale change, because labels are looked up through this
      // field.
      this.bundle = DresourceBundle.getBundle(RafaleParametersCiva.class);
    }
    
    private void restoreBundle(final Locale locale)
    {
      DresourceBundle.setLocale(locale);
      this.bundle = DresourceBundle.getBundle(RafaleParametersCiva.class);
    }
    
    /**
     * Built when the object is created. "0.0#" gives one or two decimals, so 45 prints as "45.0"
     * and 12.345f prints with two decimals.
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("0.0#");
    protected String formatNumber(float number)
    {
      return(this.decimalFormat.format(number));
    }
    
    /**
     * Loaded with whatever locale is current at construction. Nested wrappers created inside
     * createStringValue therefore pick up the language that updateBundle has just set.
     */
    protected DresourceBundle bundle = DresourceBundle.getBundle(RafaleParametersCiva.class);
  }
  
  public static class M2kFocalisationPoint extends M2kFocalisation
  {
    public M2kFocalisationPoint(FocalisationPoint fp)
    {
      this.fp = fp;
    }
    
    @Override
    protected String createStringValue()
    {
      // Chooses one coordinate layout from the positioning fields. Positioning 0 with position 2
      // uses coordinate code 1 for R/Y/Theta and 0 for X/Y/Z; positioning 0 with any other
      // position shows depth and distance. Any non-zero positioning with frame 0 adds code 2 for
      // R/Theta/Phi; with any other frame it always gives X/Y/Z. When no flag is set, the result
      // is empty.
      StringBuffer buffer = new StringBuffer();
      
      boolean xyz = false;
      boolean ryt = false;
      boolean rtp = false;
      boolean profDist = false;

      if (this.fp.getPositionnement() == 0)
      {
        if (this.fp.getPosition() == 2)
        {
          if (this.fp.getCoordonnees() == 1)
            ryt = true;
          else if (this.fp.getCoordonnees() == 0)
            xyz = true;
        }
        else
        {
          profDist = true;
        }
      }
      else
      {
        if (this.fp.getRepere() == 0)
        {
          if (this.fp.getCoordonnees() == 1)
            ryt = true;
          else if (this.fp.getCoordonnees() == 0)
            xyz = true;
          else if (this.fp.getCoordonnees() == 2)
            rtp = true;
        }
        else
        {
          xyz = true;
        }
      }
      
      // Only the first true flag is rendered, and every item ends with "; ". For example, R=10,
      // Theta=45 and Phi=0 give "R : 10.0 mm; Theta : 45.0 deg; Phi : 0.0 deg; ".
      if (xyz)
      {
        buffer.append("X : ");
        buffer.append(formatNumber(this.fp.getX()));
        buffer.append(" mm");
        buffer.append("; ");
        buffer.append("Y : ");
        buffer.append(formatNumber(this.fp.getY()));
        buffer.append(" mm");
        buffer.append("; ");
        buffer.append("Z : ");
        buffer.append(formatNumber(this.fp.getZ()));
        buffer.append(" mm");
        buffer.append("; ");
      }
      else if (rtp)
      {
        buffer.append("R : ");
        buffer.append(formatNumber(this.fp.getR()));
        buffer.append(" mm");
        buffer.append("; ");
        buffer.append("Theta : ");
        buffer.append(formatNumber(this.fp.getTheta()));
        buffer.append(" deg");
        buffer.append("; ");
        buffer.append("Phi : ");
        buffer.append(formatNumber(this.fp.getPhi()));
        buffer.append(" deg");
        buffer.append("; ");
      }
      else if (ryt)
      {
        buffer.append("R : ");
        buffer.append(formatNumber(this.fp.getR()));
        buffer.append(" mm");
        buffer.append("; ");
        buffer.append("Y : ");
        buffer.append(formatNumber(this.fp.getY()));
        buffer.append(" mm");
        buffer.append("; ");
        buffer.append("Theta : ");
        buffer.append(formatNumber(this.fp.getTheta()));
        buffer.append(" deg");
        buffer.append("; ");
      }
      else if (profDist)
      {
        // Only this layout uses translated labels; the coordinate layouts above use fixed letters.
        buffer.append(this.bundle.getString("profondeur"));
        buffer.append(" : ");
        buffer.append(formatNumber(this.fp.getProfondeur()));
        buffer.append(" mm");
        buffer.append("; ");
        buffer.append(this.bundle.getString("distance"));
        buffer.append(" : ");
        buffer.append(formatNumber(this.fp.getDistance()));
        buffer.append(" mm");
        buffer.append("; ");
      }
      
      return(buffer.toString());
    }
    
    final private FocalisationPoint fp;
    
  }

  public static class M2kFocalisationDiffPoints extends M2kFocalisation
  {
    public M2kFocalisationDiffPoints(FocalisationDiffPoints fdp)
    {
      this.fdp = fdp;
    }
    
    @Override
    protected String createStringValue()
    {
      StringBuffer buffer = new StringBuffer();
      // Renders each point with its own point wrapper, one per line, each followed by "\n". An
      // empty array gives an empty string.
      for (int i=0; i<this.fdp.getFocalisationPoints().length; i++)
      {
        // The nested wrapper's bundle is loaded at this moment, so its labels follow the language
        // currently being rendered.
        M2kFocalisationPoint m2kFocalisationPoint = new M2kFocalisationPoint(this.fdp.getFocalisationPoints(i));
        String m2kValue = m2kFocalisationPoint.createStringValue();
        buffer.append(m2kValue);
        buffer.append("\n");
      }
      
      return(buffer.toString());
    }
    
    private final FocalisationDiffPoints fdp;
  }

  public static class M2kFocalisationDevAngulaire extends M2kFocalisation
  {
    public M2kFocalisationDevAngulaire(FocalisationDevAngulaire fdv)
    {
      this.fdv = fdv;
    }
    
    @Override
    protected String createStringValue()
    {
      StringBuffer buffer = new StringBuffer();
      buffer.append(this.bundle.getString("angleDeviation"));
      buffer.append(" : ");
      buffer.append(formatNumber(this.fdv.getAngleDeviation()));
      buffer.append(" deg");
      buffer.append("; ");
      return(buffer.toString());
    }
    
    final private FocalisationDevAngulaire fdv;
    
  }

  public static class M2kFocalisationAngleProf extends M2kFocalisation
  {
    public M2kFocalisationAngleProf(FocalisationProfAngle fpa)
    {
      this.fpa = fpa;
    }
    
    @Override
    protected String createStringValue()
    {
      StringBuffer buffer = new StringBuffer();
      buffer.append(this.bundle.getString("anglePlan"));
      buffer.append(" : ");
      buffer.append(formatNumber(this.fpa.getAnglePlanIncident()));
      buffer.append(" deg");
      buffer.append("; ");
      buffer.append(this.bundle.getString("profondeur"));
      buffer.append(" : ");
      buffer.append(formatNumber(this.fpa.getProfondeur()));
      buffer.append(" mm");
      buffer.append("; ");
      return(buffer.toString());
    }
    
    final private FocalisationProfAngle fpa;
    
  }

  public static class M2kFocalisationPlusProf extends M2kFocalisation
  {
    public M2kFocalisationPlusProf(FocalisationPlusProfondeurs fpp)
    {
      this.fpp = fpp;
    }
    
    @Override
    protected String createStringValue()
    {
      StringBuffer buffer = new StringBuffer();
      buffer.append(this.bundle.getString("profondeurMin"));
      buffer.append(" : ");
      buffer.append(formatNumber(this.fpp.getProfMin()));
      buffer.append(" mm");
      buffer.append("; ");
      
      buffer.append(this.bundle.getString("profondeurMax"));
      buffer.append(" : ");
      buffer.append(formatNumber(this.fpp.getProfMax()));
      buffer.append(" mm");
      buffer.append("; ");
      
      buffer.append(this.bundle.getString("nbPasProfondeur"));
      buffer.append(" : ");
      // The step count is an integer and is appended as is, not through formatNumber.
      buffer.append(this.fpp.getNbPas());
      buffer.append("; ");

      buffer.append(this.bundle.getString("pasProfondeur"));
      buffer.append(" : ");
      buffer.append(formatNumber(this.fpp.getPas()));
      buffer.append(" mm ");
      buffer.append("; ");
      
      buffer.append(this.bundle.getString("angleSouhait"));
      buffer.append(" : ");
      buffer.append(formatNumber(this.fpp.getAngle()));
      buffer.append(" deg");
      buffer.append("; ");

      return(buffer.toString());
    }
    
    final private FocalisationPlusProfondeurs fpp;
    
  }

  public static class M2kFocalisationBalayageAng extends M2kFocalisation
  {
    public M2kFocalisationBalayageAng(FocalisationBalayageAng fba)
    {
      this.fba = fba;
    }
    
    @Override
    protected String createStringValue()
    {
      StringBuffer buffer = new StringBuffer();
      buffer.append(this.bundle.getString("angleInitial"));
      buffer.append(" : ");
      buffer.append(formatNumber(this.fba.getAngleDepart()));
      buffer.append(" deg");
      buffer.append("; ");
      
      buffer.append(this.bundle.getString("angleFinal"));
      buffer.append(" : ");
      buffer.append(formatNumber(this.fba.getAngleArrivee()));
      buffer.append(" deg");
      buffer.append("; ");

      buffer.append(this.bundle.getString("angleNbPas"));
      buffer.append(" : ");
      // The step count is appended unformatted, while both angles use formatNumber.
      buffer.append(this.fba.getNbPas());
      buffer.append("; ");

      return(buffer.toString());
    }
    
    final private FocalisationBalayageAng fba;
    
  }

  public static class M2kFocalisationBalayageAngProf extends M2kFocalisation
  {
    public M2kFocalisationBalayageAngProf(FocBalAngProf fbap)
    {
      this.fbap = fbap;
    }
    
    @Override
    protected String createStringValue()
    {
      // The step count is written first, then each end as angle and depth under its own translated
      // heading.
      StringBuffer buffer = new StringBuffer();
      buffer.append(this.bundle.getString("angleNbPas"));
      buffer.append(" : ");
      buffer.append(this.fbap.getNbPas());
      buffer.append("; ");
      
      buffer.append(this.bundle.getString("extremite1"));
      buffer.append(" : ");
      buffer.append(this.bundle.getString("angle"));
      buffer.append(" : ");
      buffer.append(formatNumber(this.fbap.getAngleDepart()));
      buffer.append(" deg");
      buffer.append("; ");
      buffer.append(this.bundle.getString("profondeur"));
      buffer.append(" : ");
      buffer.append(formatNumber(this.fbap.getProfDepart()));
      buffer.append(" mm");
      buffer.append("; ");
      
      buffer.append(this.bundle.getString("extremite2"));
      buffer.append(" : ");
      buffer.append(this.bundle.getString("angle"));
      buffer.append(" : ");
      buffer.append(formatNumber(this.fbap.getAngleArrivee()));
      buffer.append(" deg");
      buffer.append("; ");
      buffer.append(this.bundle.getString("profondeur"));
      buffer.append(" : ");
      buffer.append(formatNumber(this.fbap.getProfArrivee()));
      buffer.append(" mm");
      buffer.append("; ");

      return(buffer.toString());
    }
    
    final private FocBalAngProf fbap;
    
  }

  public static class M2kFocalisationBalayageDiffAngProf extends M2kFocalisation
  {
    public M2kFocalisationBalayageDiffAngProf(FocDiffBalAngProf fdbap)
    {
      this.fdbap = fdbap;
    }
    
    @Override
    protected String createStringValue()
    {
      StringBuffer buffer = new StringBuffer();

      // The number of scans comes from getNbBal, not from an array length, and each scan is
      // rendered by a nested wrapper on its own line.
      for (int i=0; i<this.fdbap.getNbBal(); i++)
      {
        M2kFocalisationBalayageAngProf m2kFocalisationBalayageAngProf = new M2kFocalisationBalayageAngProf(this.fdbap.getFocBalAngProfs(i));
        String m2kValue = m2kFocalisationBalayageAngProf.createStringValue();
        buffer.append(m2kValue);
        buffer.append("\n");
      }
      
      
      return(buffer.toString());
    }
    
    final private FocDiffBalAngProf fdbap;
    
  }

  public static class M2kFocalisationDynamique extends M2kFocalisation
  {
    public M2kFocalisationDynamique(FocalisationDynamique fd)
    {
      this.fd = fd;
    }
    
    @Override
    protected String createStringValue()
    {
      // Same layout as M2kFocalisationPlusProf without the final angle item.
      StringBuffer buffer = new StringBuffer();
      
      buffer.append(this.bundle.getString("profondeurMin"));
      buffer.append(" : ");
      buffer.append(formatNumber(this.fd.getProfMin()));
      buffer.append(" mm");
      buffer.append("; ");
      
      buffer.append(this.bundle.getString("profondeurMax"));
      buffer.append(" : ");
      buffer.append(formatNumber(this.fd.getProfMax()));
      buffer.append(" mm");
      buffer.append("; ");
      
      buffer.append(this.bundle.getString("nbPasProfondeur"));
      buffer.append(" : ");
      buffer.append(this.fd.getNbPas());
      buffer.append("; ");

      buffer.append(this.bundle.getString("pasProfondeur"));
      buffer.append(" : ");
      buffer.append(formatNumber(this.fd.getPas()));
      buffer.append(" mm");
      buffer.append("; ");
      
      return(buffer.toString());
    }
    
    final private FocalisationDynamique fd;
    
  }

  public static class M2kNoFocalisation extends M2kFocalisation
  {
    public M2kNoFocalisation(PasDeFocalisation pdf)
    {
      this.pdf = pdf;
    }
    
    @Override
    protected String createStringValue()
    {
      // No text is produced, so all three language strings are empty for this law.
      StringBuffer buffer = new StringBuffer();
      return(buffer.toString());
    }
    
    final private PasDeFocalisation pdf;
    
  }
  
  /**
   * Callback with a single update method, handed to IRafaleParametersBuilder.create.
   */
  public interface IAWTAdvanced
  {
    public void update();
  }
  
  public interface IRafaleParametersBuilder
  {
    /**
     * Builds a RafaleParametersCiva from an output path, the application data and an update
     * callback; it may throw any exception.
     */
    public RafaleParametersCiva create(final String pathToExtract, final M2kData m2kData, IAWTAdvanced awtAdvanced) throws Exception;
  }
}
