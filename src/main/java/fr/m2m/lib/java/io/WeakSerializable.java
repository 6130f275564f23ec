/*
 * Exposes selected fields of objects as text-editable values and writes them back. getFields picks
 * fields by annotation, and which annotation counts depends on whether the class hierarchy
 * declares IWeakSerializableAll. getAbsoluteFields pairs each field with the dotted path of its
 * owner below a root object. extractFromObjectToVariables reads each field by reflection, turning
 * lists into typed arrays, and wraps it in a Variable keyed by its full dotted name. A Variable
 * parses strings into its boxed target, and copyFromVariablesToObject writes the targets back.
 * Most failures are recorded in the shared stateError instead of being thrown.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.java.util.AbstractEnum;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Subclasses get one error record and one builder table. VariableBuilder, Variable and
 * AbsoluteField are inner classes, not static ones, so they report errors through this instance
 * and read fields through it.
 */
public abstract class WeakSerializable {

  /**
   * When the hierarchy declares IWeakSerializable but not IWeakSerializableAll, getFields includes
   * only fields carrying this annotation.
   */
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.FIELD})
  public @interface WSerialize {
  }

  /**
   * When the hierarchy declares IWeakSerializableAll, getFields includes every declared field
   * except those carrying this annotation.
   */
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.FIELD})
  public @interface NoWSerialize {
  }

  /**
   * Marker for opt-in mode: only fields annotated WSerialize are taken.
   */
  public static interface IWeakSerializable {
  }

  /**
   * Marker for opt-out mode, detected by getFields only where a class lists it directly among its
   * interfaces.
   */
  public static interface IWeakSerializableAll extends IWeakSerializable {
  }

  /**
   * Text errors pile up joined by newlines, while only the first exception is kept. Both fields
   * are private and are written only by the enclosing setError methods.
   */
  public static class StateError {
    private String textError;
    private Exception firstException;

    /**
     * Nothing shown ever resets either field, so once this returns true it stays true for the life
     * of the instance.
     */
    public boolean isErrorAvaible() {
      return (this.textError != null) || (this.firstException != null);
    }

    public Exception getFirstException() {
      return this.firstException;
    }

    public String getTextError() {
      return this.textError;
    }

    /**
     * Falls back to the default monitor when no monitor is given, and reports the text before the
     * exception.
     */
    public void showError(MonitorDebug debug) {
      if (this.isErrorAvaible()) {
        MonitorDebug d=debug;
        if (d==null) {
          d=MonitorDebug.getDefault();
        }
        if (this.textError != null) {
          d.Error(this.textError);
        }
        if (this.firstException != null) {
          d.exception(this.firstException);
        }
      }
    }
  }

  /**
   * Shared by every Variable and builder of this instance, because they all report through
   * setError.
   */
  protected final StateError stateError = new StateError();

  // Builder and Variable :
  public class VariableBuilder implements IVariableBuilder {
    /**
     * Matches boxed types and their arrays by exact class, so primitive arrays such as int[],
     * boxed Short and any other collection are rejected. AbstractEnum and the marker interfaces
     * are matched with instanceof. A null value is accepted here, and its type is worked out later
     * from the field.
     */
    @Override
    public boolean isSupported(Object obj) {
      if (obj == null) {
        return true;
      }
      Class<?> type=obj.getClass();
      if ((type == String.class) || (type == String[].class) || (type == Boolean.class) || (type == Boolean[].class) || (type == Integer.class)
              || (type == Integer[].class) || (type == Double.class) || (type == Double[].class) || (type == Float.class) || (type == Float[].class)
              || (type == Long.class) || (type == Long[].class) || (type == Date.class) || (obj instanceof AbstractEnum)
              || (obj instanceof IWeakSerializable) || (obj instanceof IWeakSerializableAll)) {
        return true;
      }
      return false;
    }

    /**
     * data is non-null in the else branch, because isSupported accepts null, so getClass cannot
     * fail there. The null return is skipped by extractFromObjectToVariables, which leaves only
     * the recorded error.
     */
    @Override
    public IVariable createVariable(String name, Object data, Field fieldFromParent, String prefix, String suffix) {
      if (this.isSupported(data)) {
        return new Variable(name, data, fieldFromParent, prefix, suffix);
      }
      else {
        WeakSerializable.this.setError("type not supported: " + data.getClass().toString() + " (" + prefix + name + ")");
        return null;
      }
    }

  }

  /**
   * The current value lives in target, and each successful set swaps in a new object: boxed values
   * are immutable and arrays are regrown. Callers must therefore read get() again after a setData.
   * fieldFromParent is null when the Variable is built through the four-argument createVariable,
   * and it is read only when target is null.
   */
  public class Variable implements IVariable {
    final String name;
    final String prefix;
    final String suffix;
    final Field fieldFromParent;
    Object target;

    public Variable(String name, Object data, Field fieldFromParent, String prefix, String suffix) {
      this.target = data;
      this.name = name;
      this.prefix = prefix;
      this.suffix = suffix;
      this.fieldFromParent=fieldFromParent;
    }

    /**
     * The message is prefixed with getType() and the name. It is also echoed to stderr when
     * MonitorDebug.enableKeyMonitorDebug is set.
     */
    protected void setErrorVariable(String txt) {
      txt = "Variable: <" + this.getType() + " " + this.name + "> => " + txt;
      WeakSerializable.this.setError(txt);
      if (MonitorDebug.enableKeyMonitorDebug) {
        System.err.printf("Error WeakSerialisable: %s \n", txt);
      }
    }

    /**
     * Appends by copying into an array one slot longer, for example ["a","b"] plus "c" gives
     * ["a","b","c"]. Each append is linear, so building n elements costs quadratic copying. A
     * target that is not a String[] records "bad type" and returns false.
     */
    private boolean setNextCase(String data) {
      if (this.target instanceof String[]) {
        String[] oldObj = (String[]) this.target;
        String[] newObj = new String[oldObj.length + 1];
        for (int i = 0; i < oldObj.length; i++) {
          newObj[i] = oldObj[i];
        }
        newObj[newObj.length - 1] = data;
        this.target = newObj;
      }
      else {
        this.setErrorVariable("bad type");
        return false;
      }
      return true;
    }

    /**
     * This is the same grow-by-one append for Boolean[]; the six setNextCase overloads differ only
     * in element type, so a change to one usually belongs in all of them.
     */
    private boolean setNextCase(Boolean data) {
      if (this.target instanceof Boolean[]) {
        Boolean[] oldObj = (Boolean[]) this.target;
        Boolean[] newObj = new Boolean[oldObj.length + 1];
        for (int i = 0; i < oldObj.length; i++) {
          newObj[i] = oldObj[i];
        }
        newObj[newObj.length - 1] = data;
        this.target = newObj;
      }
      else {
        this.setErrorVariable("bad type");
        return false;
      }
      return true;
    }

    private boolean setNextCase(Integer data) {
      if (this.target instanceof Integer[]) {
        Integer[] oldObj = (Integer[]) this.target;
        Integer[] newObj = new Integer[oldObj.length + 1];
        for (int i = 0; i < oldObj.length; i++) {
          newObj[i] = oldObj[i];
        }
        newObj[newObj.length - 1] = data;
        this.target = newObj;
      }
      else {
        this.setErrorVariable("bad type");
        return false;
      }
      return true;
    }

    private boolean setNextCase(Double data) {
      if (this.target instanceof Double[]) {
        Double[] oldObj = (Double[]) this.target;
        Double[] newObj = new Double[oldObj.length + 1];
        for (int i = 0; i < oldObj.length; i++) {
          newObj[i] = oldObj[i];
        }
        newObj[newObj.length - 1] = data;
        this.target = newObj;
      }
      else {
        this.setErrorVariable("bad type");
        return false;
      }
      return true;
    }

    private boolean setNextCase(Float data) {
      if (this.target instanceof Float[]) {
        Float[] oldObj = (Float[]) this.target;
        Float[] newObj = new Float[oldObj.length + 1];
        for (int i = 0; i < oldObj.length; i++) {
          newObj[i] = oldObj[i];
        }
        newObj[newObj.length - 1] = data;
        this.target = newObj;
      }
      else {
        this.setErrorVariable("bad type");
        return false;
      }
      return true;
    }

    private boolean setNextCase(Long data) {
      if (this.target instanceof Long[]) {
        Long[] oldObj = (Long[]) this.target;
        Long[] newObj = new Long[oldObj.length + 1];
        for (int i = 0; i < oldObj.length; i++) {
          newObj[i] = oldObj[i];
        }
        newObj[newObj.length - 1] = data;
        this.target = newObj;
      }
      else {
        this.setErrorVariable("bad type");
        return false;
      }
      return true;
    }

    /**
     * data is taken as an ordinal into getEnumConstants, so "2" selects the third constant. A
     * non-numeric string throws NumberFormatException and an index past the end throws
     * ArrayIndexOutOfBoundsException, both uncaught. The addition flag has no effect.
     */
    private boolean setNativeEnum(String data, boolean addition) {
      if (this.target.getClass().isEnum()) {
        this.target = this.target.getClass().getEnumConstants()[Integer.parseInt(data)];
      }
      else {
        this.setErrorVariable("bad type");
        return false;
      }
      return true;
    }

    /**
     * The existing AbstractEnum is changed in place through setEnumName, so anything else holding
     * it sees the new name. Both values of addition lead to the same call.
     */
    private boolean setEnum(String data, boolean addition) {
      if (this.target instanceof AbstractEnum) {
        AbstractEnum<?> obj = (AbstractEnum<?>) this.target;
        if (addition) {
          obj.setEnumName(data);
        }
        else {
          obj.setEnumName(data);
        }
        this.target = obj;
      }
      else {
        this.setErrorVariable("bad type");
        return false;
      }
      return true;
    }

    /**
     * With addition, text is concatenated, for example "ab" plus "c" gives "ab" followed by "c"
     * joined into "abc"; without it, the text is replaced. Any other target reaches here only as a
     * Date, either a current Date or a null target whose field is declared as Date.
     */
    private boolean set(String data, boolean addition) {
      if (this.target instanceof String) {
        String obj = (String) this.target;
        if (addition) {
          obj += data;
        }
        else {
          obj = data;
        }
        this.target = obj;
      }
      else {// Date.....
        if (this.getType().equals("java.util.Date")) {
          try {
            this.target = new Date(Long.valueOf(data));
          }
          catch (Exception e) {
            // A non-numeric string clears the date to null and still reports success, so no error
            // is recorded.
            this.target = null;
            return true;
          }
          return true;
        }
        else {
          this.setErrorVariable("bad type");
          return false;
        }
      }
      return true;
    }

    /**
     * Both branches assign data, so adding to a Boolean behaves exactly like replacing it.
     */
    private boolean set(Boolean data, boolean addition) {
      if (this.target instanceof Boolean) {
        Boolean obj = (Boolean) this.target;
        if (addition) {
          obj = data;
        }
        else {
          obj = data;
        }
        this.target = obj;
      }
      else {
        this.setErrorVariable("bad type");
        return false;
      }
      return true;
    }

    /**
     * Adding sums the values, for example 5 plus "3" gives 8; the sum wraps on int overflow, as
     * Java arithmetic does.
     */
    private boolean set(Integer data, boolean addition) {
      if (this.target instanceof Integer) {
        Integer obj = (Integer) this.target;
        if (addition) {
          obj = obj + data;
        }
        else {
          obj = data;
        }
        this.target = obj;
      }
      else {
        this.setErrorVariable("bad type");
        return false;
      }
      return true;
    }

    /**
     * Double, Float and Long follow the same rule: addition adds numerically and otherwise the
     * value is replaced.
     */
    private boolean set(Double data, boolean addition) {
      if (this.target instanceof Double) {
        Double obj = (Double) this.target;
        if (addition) {
          obj = obj + data;
        }
        else {
          obj = data;
        }
        this.target = obj;
      }
      else {
        this.setErrorVariable("bad type");
        return false;
      }
      return true;
    }

    private boolean set(Float data, boolean addition) {
      if (this.target instanceof Float) {
        Float obj = (Float) this.target;
        if (addition) {
          obj = obj + data;
        }
        else {
          obj = data;
        }
        this.target = obj;
      }
      else {
        this.setErrorVariable("bad type");
        return false;
      }
      return true;
    }

    private boolean set(Long data, boolean addition) {
      if (this.target instanceof Long) {
        Long obj = (Long) this.target;
        if (addition) {
          obj = obj + data;
        }
        else {
          obj = data;
        }
        this.target = obj;
      }
      else {
        this.setErrorVariable("bad type");
        return false;
      }
      return true;
    }

    /**
     * This is the single text entry point that setData and addData share. Parse errors such as
     * NumberFormatException are thrown, not recorded. For a null target, only String and Integer
     * fields get a first value, so a null Integer field given "7" becomes 7 whatever addition
     * says. Other null targets fall through to the checks below.
     */
    private boolean setAddData(String data, boolean addition) {
      // This check comes before the null check because getType reports "java.util.Date" for a null
      // field declared as Date. That lets set(String) build the Date from epoch milliseconds.
      if (this.getType().equals("java.util.Date")) {
        return this.set(data, addition);
      }
      if (this.target == null) {
        // This dereferences fieldFromParent, so a Variable created without a field must not reach
        // this point with a null target.
        if (this.fieldFromParent.getType() == String.class) {
          this.target = data;
          return true;
        }
        else if (this.fieldFromParent.getType() == Integer.class) {
          this.target = Integer.parseInt(data);
          return true;
        }
      }
      // Order matters: the scalar and array branches are told apart only by instanceof, and a null
      // target of another type reaches getClass at the end and throws NullPointerException.
      if (this.target instanceof String) {
        return this.set(data, addition);
      }
      else if (this.target instanceof String[]) {
        return this.setNextCase(data);
      }
      else if (this.target instanceof Boolean) {
        return this.set(Boolean.parseBoolean(data), addition);
      }
      else if (this.target instanceof Boolean[]) {
        return this.setNextCase(Boolean.parseBoolean(data));
      }
      else if (this.target instanceof Integer) {
        return this.set(Integer.parseInt(data), addition);
      }
      else if (this.target instanceof Integer[]) {
        return this.setNextCase(Integer.parseInt(data));
      }
      else if (this.target instanceof Double) {
        return this.set(Double.parseDouble(data), addition);
      }
      else if (this.target instanceof Double[]) {
        return this.setNextCase(Double.parseDouble(data));
      }
      else if (this.target instanceof Float) {
        return this.set(Float.parseFloat(data), addition);
      }
      else if (this.target instanceof Float[]) {
        return this.setNextCase(Float.parseFloat(data));
      }
      else if (this.target instanceof Long) {
        return this.set(Long.parseLong(data), addition);
      }
      else if (this.target instanceof Long[]) {
        return this.setNextCase(Long.parseLong(data));
      }
      else if (this.target instanceof AbstractEnum<?>) {
        return this.setEnum(data, addition);
      }
      else if (this.target.getClass().isEnum()) {
        return this.setNativeEnum(data, addition);
      }
      else {
        this.setErrorVariable("bad type");
        return false;
      }
    }

    /**
     * Replaces the value. addData is the same call with addition true, which sums numbers,
     * concatenates strings and appends to arrays.
     */
    @Override
    public boolean setData(String data) {
      return this.setAddData(data, false);
    }

    @Override
    public boolean setData(String data, boolean addition) {
      return this.setAddData(data, addition);
    }

    @Override
    public boolean setData(String data, int index) {
      return this.setCaseAt(data, index);
    }

    /**
     * An index inside the array overwrites that slot. Any other index appends one element at the
     * end, so with length 2 and index 5 the new value lands at index 2. Primitive arrays can be
     * overwritten in range, but appending to them goes through setAddData, which records "bad
     * type".
     */
    private boolean setCaseAt(String data, int index) {
      Object objectData = this.stringToObject(data);
      if (objectData != null) {
        if (index < Array.getLength(this.target)) {
          Array.set(this.target, index, objectData);
        }
        else {
          return this.addData(data);
        }
      }
      else {
        this.setErrorVariable("bad type");
        return false;
      }
      return true;
    }

    /**
     * The parser is chosen by the array element type and covers primitive and Short arrays that
     * the setters lack. It returns null for scalars, Date and enums, which setCaseAt turns into a
     * "bad type" error.
     */
    public Object stringToObject(String data) {
      if ((this.target instanceof Boolean[]) || (this.target instanceof boolean[])) {
        return Boolean.parseBoolean(data);
      }
      else if ((this.target instanceof Integer[]) || (this.target instanceof int[])) {
        return Integer.parseInt(data);
      }
      else if ((this.target instanceof Double[]) || (this.target instanceof double[])) {
        return Double.parseDouble(data);
      }
      else if ((this.target instanceof Float[]) || (this.target instanceof float[])) {
        return Float.parseFloat(data);
      }
      else if ((this.target instanceof Short[]) || (this.target instanceof short[])) {
        return Short.parseShort(data);
      }
      else if ((this.target instanceof Long[]) || (this.target instanceof long[])) {
        return Long.parseLong(data);
      }
      else if (this.target instanceof String[]) {
        return data;
      }
      else {
        return null;
      }
    }

    @Override
    public boolean addData(String data) {
      return this.setAddData(data, true);
    }

    /**
     * Known types get fixed short names, and Date gets "java.util.Date", which set and setAddData
     * compare against. A null target reports the declared field type through getName, for example
     * "java.lang.Integer" or "[Ljava.lang.String;" for a String[] field. Anything else reports its
     * canonical name.
     */
    @Override
    public String getType() {
      if (this.target instanceof String) {
        return "String";
      }
      else if (this.target instanceof String[]) {
        return "String[]";
      }
      else if (this.target instanceof Boolean) {
        return "Boolean";
      }
      else if (this.target instanceof Boolean[]) {
        return "Boolean[]";
      }
      else if (this.target instanceof Integer) {
        return "Integer";
      }
      else if (this.target instanceof Integer[]) {
        return "Integer[]";
      }
      else if (this.target instanceof Double) {
        return "Double";
      }
      else if (this.target instanceof Double[]) {
        return "Double[]";
      }
      else if (this.target instanceof Float) {
        return "Float";
      }
      else if (this.target instanceof Float[]) {
        return "Float[]";
      }
      else if (this.target instanceof Long) {
        return "Long";
      }
      else if (this.target instanceof Long[]) {
        return "Long[]";
      }
      else if (this.target instanceof Date) {
        return "java.util.Date";
      }
      else if (this.target == null) {// no value: use the declared type of the field
        return this.fieldFromParent.getType().getName().toString();
      }
      else {
        return this.target.getClass().getCanonicalName();
      }
    }

    @Override
    public Object get() {
      return this.target;
    }

    @Override
    public String getPreffix() {
      return this.prefix;
    }

    @Override
    public String getSuffix() {
      return this.suffix;
    }

    @Override
    public String getName() {
      return this.name;
    }

    /**
     * Only the six boxed array types count. Primitive arrays and Short[] report false even though
     * stringToObject handles them.
     */
    @Override
    public boolean isArray() {
      if (this.target instanceof String[]) {
        return true;
      }
      else if (this.target instanceof Boolean[]) {
        return true;
      }
      else if (this.target instanceof Integer[]) {
        return true;
      }
      else if (this.target instanceof Double[]) {
        return true;
      }
      else if (this.target instanceof Float[]) {
        return true;
      }
      else if (this.target instanceof Long[]) {
        return true;
      }
      else {
        return false;
      }
    }

    /**
     * A non-array target, including null, gives -1 and also records "bad type".
     */
    @Override
    public int getLength() {
      if (this.target instanceof String[]) {
        return ((String[]) this.target).length;
      }
      else if (this.target instanceof Boolean[]) {
        return ((Boolean[]) this.target).length;
      }
      else if (this.target instanceof Integer[]) {
        return ((Integer[]) this.target).length;
      }
      else if (this.target instanceof Double[]) {
        return ((Double[]) this.target).length;
      }
      else if (this.target instanceof Float[]) {
        return ((Float[]) this.target).length;
      }
      else if (this.target instanceof Long[]) {
        return ((Long[]) this.target).length;
      }
      else {
        this.setErrorVariable("bad type");
        return -1;
      }
    }

    /**
     * A Date is written as epoch milliseconds, the same form set(String) parses, so new Date(1000)
     * gives "1000" and reads back as the same instant. Arrays and a null target record "bad type"
     * and return null.
     */
    @Override
    public String getData() {
      if (this.target instanceof String) {
        return (String) this.target;
      }
      else if (this.target instanceof Boolean) {
        return ((Boolean) this.target).toString();
      }
      else if (this.target instanceof Integer) {
        return ((Integer) this.target).toString();
      }
      else if (this.target instanceof Double) {
        return ((Double) this.target).toString();
      }
      else if (this.target instanceof Float) {
        return ((Float) this.target).toString();
      }
      else if (this.target instanceof Long) {
        return ((Long) this.target).toString();
      }
      else if (this.target instanceof Date) { // Date
        return String.valueOf(((Date) this.target).getTime());
      }
      else if (this.target instanceof AbstractEnum<?>) {
        return ((AbstractEnum<?>) this.target).getEnumName();
      }
      else {
        this.setErrorVariable("bad type");
        return null;
      }
    }

    /**
     * The index is not checked, so an out-of-range index throws ArrayIndexOutOfBoundsException. A
     * null element throws NullPointerException, except in a String[], where the null is returned
     * as it is.
     */
    @Override
    public String getData(int index) {
      if (this.target instanceof String[]) {
        return ((String[]) this.target)[index];
      }
      else if (this.target instanceof Boolean[]) {
        return ((Boolean[]) this.target)[index].toString();
      }
      else if (this.target instanceof Integer[]) {
        return ((Integer[]) this.target)[index].toString();
      }
      else if (this.target instanceof Double[]) {
        return ((Double[]) this.target)[index].toString();
      }
      else if (this.target instanceof Float[]) {
        return ((Float[]) this.target)[index].toString();
      }
      else if (this.target instanceof Long[]) {
        return ((Long[]) this.target)[index].toString();
      }
      else {
        this.setErrorVariable("bad type");
        return null;
      }
    }

    /**
     * Returns a one-element array only for AbstractEnum targets and null for every other type.
     */
    @Override
    public String[] getHelp() {
      String[] output = null;

      if (this.target instanceof AbstractEnum<?>) {
        AbstractEnum enumTarget = (AbstractEnum) this.target;
        output = new String[] {
            enumTarget.getHelp(enumTarget.getEnum()), };
      }
      return output;
    }

    @Override
    public Field getFieldParent() {
      return this.fieldFromParent;
    }
  }

  /**
   * createVariable returns null when isSupported rejects the value.
   */
  public static interface IVariableBuilder {
    boolean isSupported(Object obj);

    IVariable createVariable(String name, Object data, Field fieldFromParent, String prefix, String suffix);
  }

  /**
   * A text view of one field's value. Scalars use getData and setData, while arrays use getLength
   * and the indexed getData and setData.
   */
  public static interface IVariable {
    String getType();

    String getPreffix();

    String getSuffix();

    String getName();

    Object get();

    String getData();

    String getData(int index);

    int getLength();

    boolean isArray();

    boolean setData(String data);

    boolean setData(String data, boolean addition);

    boolean setData(String data, int index);

    boolean addData(String data);

    String[] getHelp();

    Field getFieldParent();
  }

  private final IVariableBuilder builderDefault = new VariableBuilder();
  /**
   * Both createVariable overloads read only the first entry of this table.
   */
  private final IVariableBuilder[] builders = {
      this.builderDefault, };

  protected IVariable createVariable(String name, Object data, Field fieldFromParent, String prefix, String suffix) {
    IVariableBuilder builder = this.builders[0];
    final IVariable var = builder.createVariable(name, data, fieldFromParent, prefix, suffix);
    return var;
  }

  /**
   * With no Field attached, any path that reads the declared type of a null target would
   * dereference null.
   */
  protected IVariable createVariable(String name, Object data, String prefix, String suffix) {
    IVariableBuilder builder = this.builders[0];
    final IVariable var = builder.createVariable(name, data, null, prefix, suffix);
    return var;
  }

  /**
   * Messages accumulate in order, so setting "a" and then "b" leaves "a\nb".
   */
  protected void setError(String txt) {
    if (this.stateError.textError != null) {
      this.stateError.textError += "\n" + txt;
    }
    else {
      this.stateError.textError = txt;
    }
  }

  /**
   * Only the first exception is kept, and later ones are silently dropped.
   */
  protected void setError(Exception e) {
    if (this.stateError.firstException == null) {
      this.stateError.firstException = e;
    }
  }

  protected void setError(String txt, Exception e) {
    this.setError(txt);
    this.setError(e);
  }

  public StateError getError() {
    return this.stateError;
  }

  protected HashMap<String, IVariable> extractFromObjectToVariables(Object obj, AbsoluteField[] fields) {
    final HashMap<String, IVariable> listVariables = new HashMap<>();
    return this.extractFromObjectToVariables(listVariables, obj, fields, "");
  }

  /**
   * Fields whose names begin with "$" are skipped. Each field is read through its owner path,
   * wrapped with that path as prefix, and stored under its full dotted name, so a repeated full
   * name overwrites the earlier entry. An exception is recorded and the loop goes on, so one
   * unreadable field does not block the rest.
   */
  protected HashMap<String, IVariable> extractFromObjectToVariables(HashMap<String, IVariable> listVariables, Object obj, AbsoluteField[] fields, String suffix) {
    for (AbsoluteField f : fields) {
      final String name = f.field.getName();
      if (!name.startsWith("$")) {
        try {
          Object objField = this.getObjectFromAbsoluteField(obj, f);
          IVariable var = this.createVariable(name, objField, f.field, f.path, suffix);
          if (var != null) {
            listVariables.put(f.getFullName(), var);
          }
        }
        catch (Exception e) {
          this.setError(e);
        }
      }
    }
    return listVariables;
  }

  /**
   * Fields whose key is absent from the map keep their current value. Exceptions propagate, so a
   * failure mid-loop leaves the earlier fields already written.
   */
  protected Object copyFromVariablesToObject(Object obj, AbsoluteField[] fields, HashMap<String, IVariable> listVariables) throws Exception {
    for (AbsoluteField f : fields) {
      // A field is skipped only when it is both static and final.
      if (!Modifier.isStatic(f.field.getModifiers()) || !Modifier.isFinal(f.field.getModifiers())) {
        IVariable var = listVariables.get(f.getFullName());
        if (var != null) {
          this.setObjectToField(obj, f, var.get());
        }
      }
    }
    return obj;
  }

  /**
   * @return True si tous les champs de l'objets on fusione ok seulement, npos : pas tous les champ de l'objet mais ils sont tous comptaibles
   */
  public boolean fusionCollectionVariablesToMembers(IWeakSerializable obj, HashMap<String, IVariable> listVariables) {
    int fieldValited = 0;
    int varUsed = 0;
    for (AbsoluteField f : this.getAbsoluteFields(obj.getClass(), "")) {
      fieldValited++;
      final String name = f.field.getName();
      IVariable var = listVariables.get(name);
      if (var != null) {
        try {
          if (var.get().getClass() == this.getObjectFromField(obj, f.field).getClass()) {
            varUsed++;
            this.setObjectToField(obj, f, var.get());
          }
        }
        catch (IllegalArgumentException e) {
          this.setError(e);
        }
        catch (IllegalAccessException e) {
          this.setError(e);
        }
        catch (Exception e) {
          this.setError(e);
        }
      }
    }
    return varUsed == fieldValited;
  }

  /**
   * Does a linear search over the annotation-selected fields of the runtime class, so fields that
   * getFields leaves out are never found and the result is null. The raw Class cast lets any
   * object through the IWeakSerializable bound.
   */
  public static Field getField(Object obj, String fieldName) {
    final List<Field> list = Arrays.asList(WeakSerializable.getFields((Class) obj.getClass()));
    for (Field field : list) {
      if (field.getName().equals(fieldName)) {
        return field;
      }
    }
    return null;
  }

  /**
   * The first loop stops at the first class that lists IWeakSerializableAll among its own direct
   * interfaces; an interface that only extends it is not detected. The second loop collects
   * declared fields from the subclass up to Object, subclass fields first. Static fields are not
   * filtered out here.
   */
  public static Field[] getFields(Class<? extends IWeakSerializable> clw) {
    final List<Field> list = new ArrayList<>();
    boolean all = false;
    Class<?> cl = clw;
    do {
      Class<?>[] ii=cl.getInterfaces();
      for (Class<?> i:ii) {
        if (i==IWeakSerializableAll.class) {
          all=true;
          break;
        }
      }
      cl = cl.getSuperclass();
    }
    while ((cl != Object.class) && (all == false));
    //
    cl = clw;
    do {
      for (Field f : cl.getDeclaredFields()) {
        boolean valid=false;
        if (all) {
          valid=f.getAnnotation(NoWSerialize.class)==null;
        }
        else {
          valid=f.getAnnotation(WSerialize.class)!=null;
        }
        if (valid) {
          // this$0 holds the enclosing instance of an inner class, so skipping it keeps the owner
          // out of the field list.
          valid &= !f.getName().equals("this$0");
          valid &= !Modifier.isTransient(f.getModifiers());
          if (valid) {
            list.add(f);
          }
        }
      }
      cl = cl.getSuperclass();
    }
    while (cl != Object.class);
    return list.toArray(new Field[list.size()]);
  }

  /**
   * Lets callers choose fields by modifiers instead of by annotation.
   */
  public static interface IFieldEnable {
    boolean isValited(Field field);
  }

  /**
   * Keeps only public or package-private fields that are neither static, final nor transient.
   */
  public static final IFieldEnable fieldEnableDefault = new IFieldEnable() {
    @Override
    public boolean isValited(Field field) {
      final int modifiers = field.getModifiers();
      if (Modifier.isStatic(modifiers)) {
        return false;
      }
      if (Modifier.isTransient(modifiers)) {
        return false;
      }
      if (Modifier.isAbstract(modifiers)) {
        return false;
      }
      if (Modifier.isFinal(modifiers)) {
        return false;
      }
      if (Modifier.isPrivate(modifiers)) {
        return false;
      }
      if (Modifier.isProtected(modifiers)) {
        return false;
      }
      return true;
    }
  };

  /**
   * No annotation is consulted here. Transient fields and this$0 are excluded even when the
   * checker would accept them, and the walk covers every superclass below Object.
   */
  public static Field[] getFields(Class<?> cl, IFieldEnable checker) {
    final List<Field> list = new ArrayList<>();
    do {
      for (Field f : cl.getDeclaredFields()) {
        if (checker.isValited(f) && !f.getName().equals("this$0") && !Modifier.isTransient(f.getModifiers())) {
          list.add(f);
        }
      }
      cl = cl.getSuperclass();
    }
    while (cl != Object.class);
    return list.toArray(new Field[list.size()]);
  }

  public static Field[] getFieldsDefault(Class<?> cl) {
    return WeakSerializable.getFields(cl, fieldEnableDefault);
  }

  /**
   * Accessibility is forced on only when it was off, and the finally block restores it whether or
   * not the read succeeds.
   */
  protected Object getObjectFromField(Object obj, Field f) throws Exception {
    final boolean accessibleFlag = f.isAccessible();
    try {
      if (!accessibleFlag) {
        f.setAccessible(true);
      }
      return f.get(obj);
    }
    catch (Exception e) {
      throw e;
    }
    finally {
      if (!accessibleFlag) {
        f.setAccessible(false);
      }
    }
  }

  /**
   * The owner is found again from the root on every call by walking the dotted path. The original
   * accessibility is restored in the finally block.
   */
  protected void setObjectToField(Object obj, AbsoluteField f, Object value) throws Exception {
    final boolean accessibleFlag = f.field.isAccessible();
    try {
      if (!accessibleFlag) {
        f.field.setAccessible(true);
      }
      // An ArrayList field is refilled in place rather than replaced, so the list object other
      // code holds stays the same; only an object array value is copied in, any other value leaves
      // the list untouched.
      if (f.field.getType().equals(ArrayList.class)) {
        // The list is read from the owner found by walking the path from the root.
        ArrayList<Object> arrayList = (ArrayList<Object>) f.field.get(f.getOwnerFromRoot(obj));
        if (value instanceof Object[]) {
          arrayList.clear();
          arrayList.addAll(Arrays.asList((Object[]) value));
        }
      }
      else {
        // A value whose type does not fit the field makes Field.set throw
        // IllegalArgumentException, which is rethrown to the caller.
        f.field.set(f.getOwnerFromRoot(obj), value);
      }
    }
    catch (Exception e) {
      throw e;
    }
    finally {
      if (!accessibleFlag) {
        f.field.setAccessible(false);
      }
    }
  }

  protected static String extract(String prefix, String suffix, String txt) {
    txt = txt.trim();
    // The suffix is searched from where the prefix ends, and with no suffix the rest of the
    // trimmed text is taken, e.g. prefix "a=" and suffix ";" in "x a= 5 ;" give "5".
    int i = txt.indexOf(prefix);
    // A missing prefix yields "", the same result as a present prefix with an empty value.
    if (i == -1) {
      return "";
    }
    // An empty suffix, or one not found after the prefix, takes the rest of the text.
    int e = suffix.isEmpty() ? -1 : txt.indexOf(suffix, i + prefix.length());
    String r;
    if (e == -1) {
      r = txt.substring(prefix.length() + i);
    }
    else {
      r = txt.substring(prefix.length() + i, e);
    }
    r = r.trim();
    return r;
  }

  /**
   * Returns the first non-empty match across the lines, so a line whose value is blank is passed
   * over in favour of later ones.
   */
  protected static String extract(String prefix, String suffix, String[] txts) {
    for (String txt : txts) {
      final String r = WeakSerializable.extract(prefix, suffix, txt);
      if (!r.equals("")) {
        return r;
      }
    }
    return "";
  }

  /**
   * Pairs a field with the dotted path from a root object to the object that declares it. It is an
   * inner class so that getOwnerFromRoot can read fields through the enclosing instance.
   */
  public class AbsoluteField {
    public final Field field;
    public final String path;

    public AbsoluteField(Field field, String path) {
      this.field = field;
      this.path = path;
    }

    /**
     * This is the key used in the variable maps: path "a.b" with field "c" gives "a.b.c", and an
     * empty path gives just "c".
     */
    public String getFullName() {
      if (this.path.equals("")) {
        return this.field.getName();
      }
      else {
        return this.path + "." + this.field.getName();
      }
    }

    /**
     * An empty path returns the root itself. Each token is looked up with getField, so every step
     * must name an annotation-selected field. A null object partway down makes the next lookup
     * throw NullPointerException.
     */
    public Object getOwnerFromRoot(Object root) throws Exception {
      Object cpy = root;
      // walk the dotted path from the root object down to the field's owner
      StringTokenizer st = new StringTokenizer(this.path, ".");
      while (st.hasMoreTokens()) {
        final String fieldName = st.nextToken();
        final Field field = WeakSerializable.getField(cpy, fieldName);
        cpy = WeakSerializable.this.getObjectFromField(cpy, field);
      }
      return cpy;
    }

  }

  /**
   * Works only for fields declared exactly as ArrayList. A raw ArrayList fails the
   * ParameterizedType cast, and a wildcard or type-variable argument fails the Class cast.
   */
  public static Class<?> getGenericType(Field field) {
    if (!field.getType().equals(ArrayList.class)) {
      return null;
    }
    final ParameterizedType parameterizedType = (ParameterizedType) field.getGenericType(); // Peu etre d'autre cas a soulever
    Type type = parameterizedType.getActualTypeArguments()[0];
    return (Class<?>) type;
  }

  /**
   * True for the listed primitive, boxed, array, String and Date types. int[], long[] and boxed
   * Short are not listed, so they are not displayable and isParsable may then treat them as nested
   * objects.
   */
  private static boolean isDisplayable(Type type) {
    boolean res = false;
    if (type.equals(int.class)) {
      res = true;
    }
    else if (type.equals(Integer[].class)) {
      res = true;
    }
    else if (type.equals(Short[].class)) {
      res = true;
    }
    else if (type.equals(Double[].class)) {
      res = true;
    }
    else if (type.equals(Boolean[].class)) {
      res = true;
    }
    else if (type.equals(Float[].class)) {
      res = true;
    }
    else if (type.equals(Long[].class)) {
      res = true;
    }
    else if (type.equals(short[].class)) {
      res = true;
    }
    else if (type.equals(double[].class)) {
      res = true;
    }
    else if (type.equals(boolean[].class)) {
      res = true;
    }
    else if (type.equals(float[].class)) {
      res = true;
    }
    else if (type.equals(String[].class)) {
      res = true;
    }
    else if (type.equals(short.class)) {
      res = true;
    }
    else if (type.equals(double.class)) {
      res = true;
    }
    else if (type.equals(boolean.class)) {
      res = true;
    }
    else if (type.equals(float.class)) {
      res = true;
    }
    else if (type.equals(long.class)) {
      res = true;
    }
    else if (type.equals(String.class)) {
      res = true;
    }
    else if (type.equals(Date.class)) {
      res = true;
    }
    if (type.equals(Integer.class)) {
      res = true;
    }
    else if (type.equals(Double.class)) {
      res = true;
    }
    else if (type.equals(Boolean.class)) {
      res = true;
    }
    else if (type.equals(Float.class)) {
      res = true;
    }
    else if (type.equals(Long.class)) {
      res = true;
    }
    return res;
  }

  /**
   * A list is judged by its element type, so ArrayList<Integer> is displayable while
   * ArrayList<Short> is not.
   */
  protected static boolean isDisplayable(Field field) {
    if (field.getType().equals(ArrayList.class)) {
      return WeakSerializable.isDisplayable(WeakSerializable.getGenericType(field));
    }
    else {
      return WeakSerializable.isDisplayable(field.getType());
    }
  }

  /**
   * Marks a field whose type should be expanded into nested fields. It must not be displayable,
   * and its declaring class must list a marker interface directly; the opt-in marker is tested
   * first, with the matching annotation rule.
   */
  protected static boolean isParsable(Field field) {
    if (WeakSerializable.isDisplayable(field)) {
      return false;
    }
    final List<Class<?>> declaringClassInterfaces = Arrays.asList(field.getDeclaringClass().getInterfaces());
    if (declaringClassInterfaces.contains(IWeakSerializable.class)) {
      return field.getAnnotation(WSerialize.class)!=null;
    }
    else if (declaringClassInterfaces.contains(IWeakSerializableAll.class)) {
      return field.getAnnotation(NoWSerialize.class)==null;
    }
    else {
      return false;
    }
  }

  /**
   * A list is returned as a typed array copy, for example ArrayList<Integer> [1,2] becomes
   * Integer[]{1,2}. Edits to the Variable therefore reach the list only through setObjectToField's
   * refill. Element types not listed, such as Long, leave the list itself, which VariableBuilder
   * rejects.
   */
  protected Object getObjectFromAbsoluteField(Object obj, AbsoluteField f) throws Exception {
    Object object = this.getObjectFromField(f.getOwnerFromRoot(obj), f.field);
    if (object instanceof ArrayList) {
      int size = ((ArrayList<?>) object).size();
      Type genericType = WeakSerializable.getGenericType(f.field);
      // lists are exposed as typed arrays
      if (genericType.equals(Float.class)) {
        return ((ArrayList<?>) object).toArray(new Float[size]);
      }
      else if (genericType.equals(Short.class)) {
        return ((ArrayList<?>) object).toArray(new Short[size]);
      }
      else if (genericType.equals(Integer.class)) {
        return ((ArrayList<?>) object).toArray(new Integer[size]);
      }
      else if (genericType.equals(Double.class)) {
        return ((ArrayList<?>) object).toArray(new Double[size]);
      }
      else if (genericType.equals(Boolean.class)) {
        return ((ArrayList<?>) object).toArray(new Boolean[size]);
      }
      else if (genericType.equals(String.class)) {
        return ((ArrayList<?>) object).toArray(new String[size]);
      }
    }
    return object;
  }

  public AbsoluteField[] getAbsoluteFields(Class<?> cl, IFieldEnable checker, String path) {
    return this.getAbsoluteFields(cl, checker, path, false);
  }

  /**
   * Each field is added with the given path. When rec is set, parsable fields also contribute
   * their own fields under the extended path. The inner call uses the three-argument overload,
   * which passes rec as false, so expansion goes one level deep: root field "a" yields "a" and
   * "a.b" but never "a.b.c".
   */
  public AbsoluteField[] getAbsoluteFields(Class<?> cl, IFieldEnable checker, String path, boolean rec) {
    final ArrayList<AbsoluteField> list = new ArrayList<>();
    for (Field field : WeakSerializable.getFields(cl, checker)) {
      list.add(new AbsoluteField(field, path));
      if (WeakSerializable.isParsable(field) && rec) {
        final Type type = field.getType();
        final String newPath;
        if (path.equals("")) {
          newPath = field.getName();
        }
        else {
          newPath = path + "." + field.getName();
        }
        final AbsoluteField[] fields = this.getAbsoluteFields((Class<?>) type, checker, newPath);
        list.addAll(Arrays.asList(fields));
      }
    }
    return list.toArray(new AbsoluteField[list.size()]);
  }

  public AbsoluteField[] getAbsoluteFields(Class<? extends IWeakSerializable> clw, String path) {
    return this.getAbsoluteFields(clw, path, false);
  }

  /**
   * This mirrors the checker-based overload but selects fields by annotation. The raw Class cast
   * is needed because the nested field's type is not statically known to implement the marker.
   */
  public AbsoluteField[] getAbsoluteFields(Class<? extends IWeakSerializable> clw, String path, boolean rec) {
    final ArrayList<AbsoluteField> list = new ArrayList<>();
    for (Field field : WeakSerializable.getFields(clw)) {
      list.add(new AbsoluteField(field, path));
      if (WeakSerializable.isParsable(field) && rec) {
        final Type type = field.getType();
        final String newPath;
        if (path.equals("")) {
          newPath = field.getName();
        }
        else {
          newPath = path + "." + field.getName();
        }
        final AbsoluteField[] fields = this.getAbsoluteFields((Class) type, newPath);
        list.addAll(Arrays.asList(fields));
      }
    }
    return list.toArray(new AbsoluteField[list.size()]);
  }

}
