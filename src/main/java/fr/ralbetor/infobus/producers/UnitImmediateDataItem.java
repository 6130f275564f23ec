package fr.ralbetor.infobus.producers;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.infobus.flavors.UNumberImmediateAccessFlavor;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManagerFactory;

import java.util.Locale;

import javax.infobus.InvalidDataException;

/**
 * Classe <strong>UnitImmediateDataItem</strong> : élément donnant l'unité courante d'un nombre
 * avec unité (flavor {@link fr.ralbetor.infobus.InfobusFlavors#UNIT_IMMEDIATE_AccessFlavor}).
 * L'unité est choisie comme pour {@link UNumberImmediateDataItem} selon les paramètres unitGroup
 * et unitAlias du flavor demandé ; un changement d'unité courante du groupe est notifié comme un
 * changement de valeur. La valeur n'est pas modifiable par le consommateur.
 */
public class UnitImmediateDataItem extends UNumberImmediateDataItem {

  public void addConsumer() {
    super.addConsumer();
    if (nbCons == 1) {
      try {
        setUnitSet(UnitsManagerFactory.getCurrentUnitsManager().getCurrentUnitSet());
        String s = reqfl.getParameter(UNumberImmediateAccessFlavor.PARAM_UNITGROUP);
        setUnitGroup(s != null ? unitSet.getUnitsGroup(s) : null);
        s = reqfl.getParameter(UNumberImmediateAccessFlavor.PARAM_UNITALIAS);
        setRequiredUnitAlias(s != null && unitGroup != null ? unitGroup.getUnitAlias(s) : null);
        updateFormat(false);
      }
      catch (AppliException ae) {
        throw new AppliRuntimeException(ae);
      }
    }
  }

  /** @return l'alias d'unité courant (demandé, ou courant du groupe), ou l'unité courante sans alias */
  public Object getValueAsObject() {
    UnitAlias a = getRequiredUnitAlias();
    if (a == null && unitGroup != null)
      a = unitGroup.getCurrentUnit();
    if (a != null && (unitCour == null || unitCour.equals(a.getUnit())))
      return a;
    return unitCour != null ? unitCour : srcUnit;
  }

  public void setValue(Object obj) throws InvalidDataException {
    throw new InvalidDataException("unité non modifiable : " + prod.getDataItemNameAbs()); //NLS
  }

  protected String ObjectToString(Object obj, Locale locale) {
    if (obj instanceof UnitAlias)
      return ((UnitAlias) obj).getLocalizedSymbol();
    if (obj instanceof DUnit)
      return ((DUnit) obj).getSymbol();
    return super.ObjectToString(obj, locale);
  }
}
