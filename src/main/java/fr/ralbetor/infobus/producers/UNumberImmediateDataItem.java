/*
 * Lets consumers read and write a producer's number in a unit chosen from the requested data
 * flavor, while the producer keeps storing it in its own source unit. When the first consumer
 * attaches, addConsumer reads the flavor's unit parameters, and updateFormat works out the
 * exchange unit unitCour and the display format, checking them against srcUnit. getValueAsObject
 * and the nextValue/previousValue properties convert from srcUnit to unitCour, and setValue
 * converts back before delegating. As a listener on its unit group, the item recomputes unitCour
 * when the group's current unit changes. The firstTimeCurUnitChange and increasingConversion flags
 * record whether the conversion reverses the order of values, so that next and previous can be
 * swapped.
 */
package fr.ralbetor.infobus.producers;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.infobus.BeanDataItemProducer;
import fr.ralbetor.infobus.UNumberImmediateAccess;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitSet;
import fr.ralbetor.javax.units.UnitsGroup;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.DataRangePropertyVetoException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;

import javax.infobus.InvalidDataException;

import ucar.units.ConversionException;

/**
 * Classe <strong>UNumberImmediateDataItem</strong> : redéfinit les méthodes
 * setValue et getValueAsObject pour convertir les valeurs selon l'unité courante.
 */

public class UNumberImmediateDataItem extends NumberImmediateDataItem implements UNumberImmediateAccess,
    PropertyChangeListener {
  protected static final DresourceBundle res = DresourceBundle.getBundle(UNumberImmediateDataItem.class);
  /**
   * Unit the producer stores its value in, read from its "unit" sub-property when the first
   * consumer attaches.
   */
  protected DUnit srcUnit;
  /**
   * Explicitly requested unit; when set, updateFormat picks it ahead of the alias and the group.
   */
  protected DUnit requiredUnit;
  protected UnitAlias requiredUnitAlias;
  protected UnitsGroup unitGroup;
  protected UnitSet unitSet;
  /**
   * Unit in which values are exchanged with consumers, recomputed by updateFormat; null makes
   * conversions pass values through unchanged.
   */
  protected DUnit unitCour;
  /**
   * Value class of the producer, refreshed on each updateFormat and used to block conversion of
   * booleans.
   */
  protected Class srcClass;
  // firstTimeCurUnitChange recovers the value true after a change of
  // current default unit. unitCour is assigned
  // and the value false after that numerical values of the dataItem are retrieved (nextValue of previousValue)
  protected boolean firstTimeCurUnitChange = false;
  // is it necessary to deduce sequence in an increasing order of the order of the values
  // passed to previousValue and nextValue
  protected boolean increasingConversion = true;

  public void setSrcUnit(DUnit u) {
    srcUnit = u;
  }

  /** Get srcUnit. */
  public DUnit getSrcUnit() {
    return srcUnit;
  }

  public void setRequiredUnit(DUnit u) {
    requiredUnit = u;
  }

  /** Get requiredUnit. */
  public DUnit getRequiredUnit() {
    return requiredUnit;
  }

  public void setRequiredUnitAlias(UnitAlias u) {
    requiredUnitAlias = u;
  }

  /** Get requiredUnitAlias. */
  public UnitAlias getRequiredUnitAlias() {
    // Without an explicit alias, falls back on the group's current unit, then on its default; null
    // when neither alias nor group is set.
    if (requiredUnitAlias != null)
      return requiredUnitAlias;
    UnitAlias a = null;
    if (unitGroup != null)
      if ( (a = unitGroup.getCurrentUnit()) == null)
        a = unitGroup.getDefaultUnit();
    return a;
  }

  public void setUnitGroup(UnitsGroup g) {
    // Moves this listener from the old group to the new one, so only the group in use can trigger
    // updateFormat through propertyChange.
    if (unitGroup != null)
      unitGroup.removePropertyChangeListener(this);
    unitGroup = g;
    if (unitGroup != null)
      unitGroup.addPropertyChangeListener(this);
  }

  /** Get unitGroup. */
  public UnitsGroup getUnitGroup() {
    return unitGroup;
  }

  public void setUnitSet(UnitSet s) {
    unitSet = s;
  }

  /** Get unitSet. */
  public UnitSet getUnitSet() {
    return unitSet;
  }

  public void addConsumer() {
    super.addConsumer();
    // Units are resolved only for the first consumer; later consumers share this setup, and
    // release clears it when nbCons is 1.
    if (nbCons == 1) {
      UnitsManager um = UnitsManagerFactory.getCurrentUnitsManager();

      setSrcUnit( (DUnit) ( (BeanDataItemProducer) prod).getSubPropertyValue("unit"));
      try {
        String reqAccess = DDataFlavor.getSameString(reqfl);
        // Only a flavor requesting UNumberImmediateAccess carries unit parameters; otherwise the
        // unit fields keep their current values (null after release), so updateFormat settles on
        // srcUnit.
        if ("application/x-java-infobus;class=fr.ralbetor.infobus.UNumberImmediateAccess".equals(reqAccess)) {
          String s = reqfl.getParameter("unitSet");
          if (s != null)
            setUnitSet(um.getUnitSet(s));
          else
            setUnitSet(um.getCurrentUnitSet());

          s = reqfl.getParameter("unitGroup");
          if (s != null)
            setUnitGroup(unitSet.getUnitsGroup(s));
          else
            setUnitGroup(null);

          s = reqfl.getParameter("unitAlias");
          // An alias name is looked up only inside the group, so unitAlias without unitGroup is
          // ignored.
          if (s != null && unitGroup != null)
            setRequiredUnitAlias(unitGroup.getUnitAlias(s));
          else
            setRequiredUnitAlias(null);

          s = reqfl.getParameter("unit");
          if (s != null) {
            setRequiredUnit(um.getUnitDB().getUnit(s));
            if (requiredUnit == null)
              throw new AppliException(
          "l'unité " + s + " n'existe pas, item : " + prod.getDataItemNameAbs());
          }
          else
            setRequiredUnit(null);

          // unitObject is applied last and overrides whichever of group, alias or unit matches its
          // type; a DUnit here replaces a unit given by the "unit" parameter just above.
          s = reqfl.getParameter("unitObject");
          if (s != null) {
            Object o = um.getObject(s);
            if (o instanceof UnitsGroup)
              setUnitGroup( (UnitsGroup) o);
            else if (o instanceof UnitAlias)
              setRequiredUnitAlias( (UnitAlias) o);
            else if (o instanceof DUnit)
              setRequiredUnit( (DUnit) o);
            else
              throw new AppliException(
          "l'objet " + s + " n'existe pas, item : " + prod.getDataItemNameAbs());
          }

          updateFormat(false);
        }
        else {
          updateFormat(false);
        }
      }
      catch (AppliException ae) {
        // addConsumer declares no checked exception, so unit errors are rethrown unchecked.
        throw new AppliRuntimeException(ae);
      }
    }
  }

  public void release() {
    // The unit fields are cleared before super.release runs, so nbCons still includes this
    // consumer when the test is made.
    if (nbCons == 1) {
      setUnitSet(null);
      setUnitGroup(null);
      setRequiredUnitAlias(null);
      setRequiredUnit(null);
    }
    super.release();
  }

  public void revoked() {
    super.revoked();
    setUnitSet(null);
    setUnitGroup(null);
    setRequiredUnitAlias(null);
    setRequiredUnit(null);
  }

  public void revokePending() {
    super.revokePending();
  }

  /**
   * Mets à jour l'unité courante et le format
   * selon l'unité requise (requiredUnit,requiredUnitAlias,unitGroup et unitSet)
   * et éventuellement génère un propertyChangeEvent selon le paramétre
   */
  protected void updateFormat(boolean fireChange) throws AppliException {
    // Precedence: requiredUnit, then the alias, then the group's current or default unit, then
    // srcUnit. With requiredUnit, f stays null and the format comes from the unit itself further
    // down.
    DUnit lastUnitCour = unitCour;
    Object f = null;
    unitCour = null;
    if (requiredUnit != null) {
      unitCour = requiredUnit;
    }
    else if (requiredUnitAlias != null) {
      unitCour = requiredUnitAlias.getUnit();
      f = requiredUnitAlias.getFormat();
    }
    else {
      if (unitGroup != null) {
        UnitAlias a = unitGroup.getCurrentUnit();
        if (a == null)
          a = unitGroup.getDefaultUnit();
        unitCour = a.getUnit();
        f = a.getFormat();
      }
      else {
        unitCour = srcUnit;
      }
    }

    if (unitCour != null) {
      // A number with no source unit cannot be converted into any other unit. unitCour is reset
      // before throwing, so later conversions pass values through.
      if (srcUnit == null) {
        // le nb n'a pas d'unité
        unitCour = null;
        throw new AppliException("unité requise sur " + prod.getDataItemNameAbs()); //NLS //$NON-NLS-1$
      }

      // Units of different dimensions, such as a length asked for a duration value, are rejected,
      // and unitCour is left null.
      if (!srcUnit.isCompatible(unitCour)) {
        String s = unitCour.getName();
        unitCour = null;
        throw new AppliException("l'unité demandée ( " + s + " ) n'est pas compatible" //NLS //$NON-NLS-1$ //$NON-NLS-2$
                                 + " avec l'unité source : " + srcUnit.getName() + " ,item : " //NLS //$NON-NLS-1$ //$NON-NLS-2$
                                 + prod.getDataItemNameAbs()); //NLS
      }
    }

    srcClass = ( (BeanDataItemProducer)prod).getValueClass();
    // Booleans are never converted: when another unit was asked for, unitCour falls back to
    // srcUnit and the call fails for this type.
    if (boolean.class.isAssignableFrom(srcClass) || Boolean.class.isAssignableFrom(srcClass)) {
      if (srcUnit != null && !srcUnit.equals(unitCour)) {
        unitCour = srcUnit;
        throw new AppliException("conversion d'unité non autorisée pour type boolean " //NLS
                                 + prod.getDataItemNameAbs());
      }
    }

    if (f == null && unitCour != null)
      f = unitCour.getFormat();

    if (f != null) {
      if (! (f instanceof DecimalFormat))
        Trace.logDetail("type format # DecimalFormat sur "+prod.getDataItemNameAbs());
      setFormat( (DecimalFormat) f);
    }

    // Marks that the next nextValue or previousValue read must re-check whether the new unit
    // reverses the order of values.
    firstTimeCurUnitChange = true;

    // Only propertyChange asks for the event, passing the old and new units.
    if (fireChange)
      fireItemValueChanged(lastUnitCour, unitCour);
  }

  public Object getProperty(String p0) {
    if ("unit".equals(p0)) { //NLS
        // When unitCour is null, the request falls through to the inherited lookup.
        if(unitCour!=null) return unitCour;
    }
    else if ("dataRange".equals(p0)) {
      // dataRange est rendu sans conversion
    }
    else if ("nextValue".equals(p0)) { //NLS
      // Example: previous 10 and next 20 under a conversion x to -x become -10 and -20; -10 > -20
      // makes increasingConversion false, so values[0] (-10), the larger value, is returned as
      // next.
      Object val = super.getProperty(p0);
      if (val == null)
        return null;
      // The first read after a unit change converts both neighbours and fixes the direction; later
      // reads reuse the flag and convert one value.
      if (firstTimeCurUnitChange) {
        Object val_prec = super.getProperty("previousValue");
        Object values[] = {val_prec, val};
        updateIncreasingConversion(values);
        // values a été modifié par updateIncreasingConversion()
        return increasingConversion ? values[1] : values[0];
      }
      else {
        if (increasingConversion)
          return convertToUnitCour(val);
        else {
          // If the conversion reverses order, the converted previous value stands in for next, and
          // it may be null.
          Object val_prec = super.getProperty("previousValue"); //NLS
          if (val_prec != null)
            val_prec = convertToUnitCour(val_prec);
          return val_prec;
        }
      }
    }
    else if ("previousValue".equals(p0)) { //NLS
      Object val = super.getProperty(p0);
      if (val == null)
        return null;
      if (firstTimeCurUnitChange) {
        Object val_suiv = super.getProperty("nextValue");
        Object values[] = {val, val_suiv};
        updateIncreasingConversion(values);
        // values a été modifié par updateIncreasingConversion()
        return increasingConversion ? values[0] : values[1];
      }
      else {
        if (increasingConversion)
          return convertToUnitCour(val);
        else {
          // Mirror of nextValue: a reversing conversion makes the converted next value serve as
          // previous.
          Object val_suiv = super.getProperty("nextValue"); //NLS
          if (val_suiv != null)
            val_suiv = convertToUnitCour(val_suiv);
          return val_suiv;
        }
      }
    }
    return super.getProperty(p0);
  }

  /**
   * Permet de connaître le sens de conversion des unités, i.e. si la conversion
   * est telle que l'ordre des valeurs est dans le même ordre qu'avant la conversion
   * (celle préparé par le consumer par exemple pour l'écriture programmée d'un
   * graph. Par défaut il est true
   */
  protected void updateIncreasingConversion(Object values[]) {
    // Converts the array in place; getProperty reads the converted entries back from it.
    increasingConversion = true;
    if (values != null) {
      for (int i = 0; i < values.length; i++) {
        if (values[i] != null)
          values[i] = convertToUnitCour(values[i]);
      }
    }
    // With a missing value or no pair, the flag stays true and firstTimeCurUnitChange stays set,
    // so a later read tries again.
    if (values == null || values.length != 2 || values[0] == null || values[1] == null)
      return;
    else {
      try {
        // Only a successful comparison clears firstTimeCurUnitChange; a non-Number value is logged
        // and the check is retried on the next read.
        if ( ( (Number) values[0]).doubleValue() > ( (Number) values[1]).doubleValue()) {
          increasingConversion = false;
        }
        else
          increasingConversion = true;
        firstTimeCurUnitChange = false;
      }
      catch (Exception exc) {
        Trace.logDetail(new AppliException(exc, "updateIncreasingConversion method").getMessage()); //NLS
      }
    }
  }

  public void fireItemSubPropertyChanged(String shortSubPropertyName, Object propval) {
    if ("unit".equals(shortSubPropertyName)) { //NLS
      // The source unit change is followed only when consumers use the source unit itself (same
      // instance). The format is then derived again and published as a "format" change; otherwise
      // the change is not passed on.
      if (unitCour == srcUnit) {
        unitCour = srcUnit = (DUnit) propval;
        try {
          updateFormat(false);
        }
        catch (AppliException ae) {
          ae.log();
        }
        super.fireItemSubPropertyChanged("format", getFormat()); //NLS
      }
    }
    else
      super.fireItemSubPropertyChanged(shortSubPropertyName, propval);
  }

  public void setValue(Object obj) throws InvalidDataException {
    try {
      // The consumer's value, in unitCour, is converted back into srcUnit before it is stored.
      super.setValue(convertFromUnitCour(obj));
    }
    catch (AppliException ae) {
      throw new AppliRuntimeException(ae);
    }
    catch (InvalidDataException exc) {
      // Walks the cause chain to the first DataRangePropertyVetoException, rewrites its range for
      // the consumer, then rethrows the original exception.
      for (Throwable t = exc.getCause(); t != null; t = t.getCause()) {
        if (t instanceof DataRangePropertyVetoException) {
          // Attention, prendre en compte l'ordre des unités ou le sens de conversion
          UpdateDataRangePropertyVetoException( (DataRangePropertyVetoException) t);
          break;
        }
      }
      throw exc;
    }
  }

  public Object getValueAsObject() {
    return convertToUnitCour(super.getValueAsObject());
  }

  /**
   * Assigne l'intervalle [ min, max] et l'unité à DataRangePropertyVetoException
   * héritée de la classe PropertyVetoException lorsque dataRange est non null.
   */
  protected void UpdateDataRangePropertyVetoException(DataRangePropertyVetoException drExc) {
    DataRange dr = drExc.getDataRange();
    // The range bounds are held in srcUnit and are converted into unitCour.
    Double min = ((Number) convertToUnitCour(dr.getMinValue())).doubleValue();
    Double max = ((Number) convertToUnitCour(dr.getMaxValue())).doubleValue();
    // The bounds, unit name and format are set only when an alias is known (explicit or from the
    // group), since the name and format come from it.
    if (getRequiredUnitAlias() != null)
      drExc.setMinMaxAndUnitSymbol(min, max, getRequiredUnitAlias().getLocalizedName(), getRequiredUnitAlias().getFormat());
  }

  protected Object convertFromUnitCour(Object obj) throws AppliException {
    // Converts only when a source unit exists and differs from unitCour, comparing with equals;
    // the result is always a Double.
    if (srcUnit != null && !srcUnit.equals(unitCour)) {
      Number o = (Number) obj;

      // A value equal to particularValue is passed through without conversion, in both directions.
      if (particularValue != null && particularValue.equals(o))
        return particularValue;

      try {
        return new Double(unitCour.convertTo(o.doubleValue(), srcUnit));
      }
      catch (ConversionException coe) {
        throw new AppliException(coe);
      }
    }
    else
      return obj;
  }

  /**
   * Mirror of convertFromUnitCour. ConversionException is rethrown unchecked because the getters
   * that call this declare no checked exception.
   */
  protected Object convertToUnitCour(Object obj) {
    Number n = (Number) obj;
    if (particularValue != null && particularValue.equals(n))
      return particularValue;

    if (srcUnit != null && !srcUnit.equals(unitCour)) {
      try {
        return new Double(srcUnit.convertTo(n.doubleValue(), unitCour));
      }
      catch (ConversionException coe) {
        throw new AppliRuntimeException(coe);
      }
    }
    else
      return n;
  }

  public void propertyChange(PropertyChangeEvent evt) {
    String prop = evt.getPropertyName();
    // An explicit alias fixes the unit, so the group's currentUnit changes matter only when no
    // alias was requested.
    if (requiredUnitAlias == null && "currentUnit".equals(prop)) { //NLS
      try {
        updateFormat(true);
      }
      catch (AppliException ae) {
        throw new AppliRuntimeException(ae);
      }

    }
  }
}
