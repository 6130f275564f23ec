/*
 * Fills a text report template by replacing keyword markers with values collected beforehand.
 * Callers fill the keyword map through the renseigne* methods, through setSignets, or by merging
 * the map that renseigneSignetTableModel returns. They then call buildHtml, which streams the
 * template line by line through replaceMotCle into the output file, and finally close. The
 * per-copy maps made by setCopieNb hold values for numbered copies, and replaceMotCle reads them
 * when it gets a positive copy number. The row-tag keys are static, so their running index is
 * shared by all instances and advances with each primary table that is filled.
 */
package fr.m2m.report;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.javax.swing.ArraySelection;
import fr.ralbetor.javax.swing.table.DgeneralUnitTableModel;
import fr.ralbetor.javax.swing.table.TransformedTableModel;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.models.DefaultTransformedUnitTableModel;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.regex.Matcher;

import javax.swing.table.TableModel;

import ucar.units.ConversionException;

public class HtmlFillReport {

	/**
	 * Keyword-to-value map read by replaceMotCle. Each value is written through toString, except
	 * ArraySelection and Boolean values, which are converted first.
	 */
	private final HashMap motCleValeur = new HashMap(50);

	/**
	 * A template line is scanned for keywords only if it contains this prefix; the keywords
	 * themselves run from startMotCle to endMotCle.
	 */
	private static String paramToReplace = "/-fr.m2m.";
	private static String startMotCle = "/-";
	private static String endMotCle = "-/";
	/**
	 * A keyword that contains this text is always looked up in the main map, even when a copy
	 * number is given.
	 */
	private static String tagBlocDepends="BlocDepends";
	/**
	 * Row-tag keys whose trailing number incIndiceRowTag advances. renseigneSignetTableModel
	 * stores a table's row count under startRowKey and 0 under endRowKey.
	 */
	private static String startRowKey = "/-StartRowDef_0-/";
	private static String endRowKey = "/-EndRowDef_0-/";

	/**
	 * Template reader and output writer, opened by buildHtml and released by close. addLine and
	 * append-mode buildHtml need the writer left open by an earlier non-append buildHtml.
	 */
	private BufferedReader brModel = null;
	private BufferedWriter brDes = null;

	/**
	 * One map per numbered copy; copy k uses copieMap[k-1], so setCopieNb must run before any
	 * positive numCopie is used.
	 */
	private HashMap []copieMap = null;
	public HtmlFillReport() {
	}
	/**
	 * Replaces any earlier copy maps, which drops the values they held.
	 */
	public void setCopieNb(int nb){
		copieMap = new HashMap[nb];
		for (int map=0;map<nb;map++){
			copieMap[map]=new HashMap();
		}
	}
	/**
	 * Uses the alias's localized name as the unit symbol in the report; the name must resolve to a
	 * UnitAlias in the current units manager.
	 */
	private String getDataUnitSymbol(String unitAliasStr) {
		return getUnitAlias(unitAliasStr).getLocalizedName();

	}

	/**
	 * Looks up a UnitAlias by name in the current units manager; a null name gives null without a
	 * lookup.
	 */
	private UnitAlias getUnitAlias(String unitAliasStr) {
		UnitsManager um = UnitsManagerFactory.getCurrentUnitsManager();
		UnitAlias unitAlias = null;
		if (unitAliasStr != null)
			unitAlias = (UnitAlias) um.getObject(unitAliasStr);
		return unitAlias;
	}

	private DUnit getDataUnit(String unitAliasStr) {
		DUnit u = null;
		if (unitAliasStr != null)
			u = getUnitAlias(unitAliasStr).getUnit();
		return u;
	}

	/**
	 * Converts from srcUnit into the alias's unit. With a null alias name the value comes back
	 * unchanged, and a failed conversion is raised as AppliRuntimeException.
	 */
	private double convertValueInCurrentUnit(double value, DUnit srcUnit,
			String unitAliasStr) {
		try {
			if (unitAliasStr != null)
				value = srcUnit.convertTo(value, getDataUnit(unitAliasStr));
			return value;
		}
		catch (ConversionException convEx) {
			throw new AppliRuntimeException(convEx);
		}

	}

	/**
	 * Same as the longer overload, with conversion turned on.
	 */
	public void renseigneDataValeurEtUnite(double dataValue, DUnit dataUnitSrc,
			String currentUnitAliasStr, String signetUnit, String signetValue) {
		renseigneDataValeurEtUnite(true, dataValue, dataUnitSrc,
															 currentUnitAliasStr, signetUnit, signetValue);
	}

	/**
	 * Stores the alias symbol under signetUnit and the value, formatted to at most three fraction
	 * digits, under signetValue. With convert true the value is first converted from dataUnitSrc
	 * to the alias unit; otherwise it is formatted as given. For example, 1.23456 formats as 1.235
	 * in an English locale.
	 */
	public void renseigneDataValeurEtUnite(boolean convert,double dataValue, DUnit dataUnitSrc,
			String currentUnitAliasStr, String signetUnit, String signetValue)  {
		NumberFormat numbF = NumberFormat.getInstance();
		numbF.setMaximumFractionDigits(3);
		// Rejected up front because both the symbol lookup and the conversion need an alias name.
		if (currentUnitAliasStr == null) {
			throw new AppliRuntimeException("Report item : " + signetValue +
																			" current unit is not define in dtd file.");
		}
		motCleValeur.put(signetUnit, getDataUnitSymbol(currentUnitAliasStr));
		if (convert)
			motCleValeur.put(signetValue,numbF.format(convertValueInCurrentUnit(dataValue, dataUnitSrc,currentUnitAliasStr)));
		else  {
			motCleValeur.put(signetValue,numbF.format(dataValue));
		}
	}

	/**
	 * Stores the unit text as the caller gives it and the number formatted to at most three
	 * fraction digits, with no unit lookup or conversion.
	 */
	public void renseigneDataValeurEtUniteFixe(double dataValue,String unit,String signetUnit,String signetValue) {
		NumberFormat numbF = NumberFormat.getInstance();
		numbF.setMaximumFractionDigits(3);
		motCleValeur.put(signetUnit, unit);
		motCleValeur.put(signetValue,numbF.format(dataValue));
	}

	/**
	 * String overload: the value is stored exactly as given.
	 */
	public void renseigneDataValeurEtUniteFixe(String dataValue,String unit,String signetUnit,String signetValue) {
		NumberFormat numbF = NumberFormat.getInstance();
		numbF.setMaximumFractionDigits(3);
		motCleValeur.put(signetUnit, unit);
		motCleValeur.put(signetValue,dataValue);
	}

	public void buildHtml(URL htmlModel, DFile htmlResult){

		buildHtml(htmlModel,htmlResult,false);

	}
	/**
	 * Opens the template at htmlModel and, unless append is true, creates or overwrites
	 * htmlResult. With append true, output goes on through the writer left by the previous call,
	 * and both streams stay open until close.
	 */
	public void buildHtml(URL htmlModel, DFile htmlResult, boolean append) {
		if (htmlModel == null)
			throw new AppliRuntimeException ("No model found for output report.");
		if (htmlResult == null )
			throw new AppliRuntimeException ("No file .html found for output report.");

		try {
			Reader r = new InputStreamReader(htmlModel.openStream());
			brModel = new BufferedReader(r);
			if (!append)
				brDes = new BufferedWriter(new FileWriter(htmlResult));
			computeHtmlModel();
		}
		catch (FileNotFoundException fnfe) {
			throw new AppliRuntimeException(fnfe);
		}
		catch (IOException ioe) {
			throw new AppliRuntimeException(ioe);
		}
	}

	/**
	 * Builds an XSL-FO list-block with one bulleted item per string, each string inserted as is.
	 * Null input gives null, and an empty array gives an empty list-block.
	 */
	public StringBuffer writeListe(String[] items){
		if (items==null)return null;
		StringBuffer buffList = new StringBuffer(); // buffer de stockage de la liste
		buffList.append("<fo:list-block >\n");
		int nbItem = items.length;
		for (int i=0; i<nbItem;i++){
			buffList.append("<fo:list-item>\n");
			buffList.append("<fo:list-item-label end-indent=\"label-end()\">\n");
			buffList.append("<fo:block><fo:inline font-family=\"Symbol\">&#183;</fo:inline></fo:block>\n");
			buffList.append("</fo:list-item-label>\n");
			buffList.append("<fo:list-item-body start-indent=\"body-start()\">\n");
			buffList.append("<fo:block>\n");
			buffList.append(items[i]);
			buffList.append("</fo:block>\n");
			buffList.append("</fo:list-item-body>\n");
			buffList.append("</fo:list-item>\n");
		}
		buffList.append("</fo:list-block>");
		return buffList;
	}

	/**
	 * Writes the line followed by <BR>, with no newline, on the writer opened by buildHtml.
	 */
	public void addLine(String line) throws IOException{
		brDes.write(line);
		brDes.write("<BR>");
	}

	/**
	 * Copies each template line to the output, trimmed and with its keywords replaced, and puts a
	 * newline after each. Any exception, I/O failures included, goes to AppliException.process
	 * instead of being thrown back to buildHtml.
	 */
	private void computeHtmlModel() throws IOException {
		String lineReadSource;

		try {

			lineReadSource = brModel.readLine().trim();

			while (lineReadSource != null) {
				lineReadSource = lineReadSource.trim();
				lineReadSource = replaceMotCle(lineReadSource, -1, false);
				brDes.write(lineReadSource);
				brDes.newLine();
				lineReadSource = brModel.readLine();
			}
		}
		catch (Exception exGenerale) {
			new AppliException(exGenerale).process();
		}
	}

	// Ferme tout
	public void close()throws IOException {
		brModel.close();
		brDes.flush();
		brDes.close();
	}

	/**
	 * Merges entries into the keyword map and overwrites equal keys; this is how a map filled by
	 * renseigneSignetTableModel reaches the template.
	 */
	public void setSignets(HashMap signets) {
		motCleValeur.putAll(signets);
	}
	/**
	 * Delegates with copy number 0, so only the main map is read.
	 */
	public String replaceMotCle(String lineReadSource, int indice, boolean jump) {
		return replaceMotCle(lineReadSource,indice,jump,0);
	}

	/**
	 * Each pass takes the first startMotCle and the first endMotCle still in the line, looks that
	 * keyword up and replaces every occurrence of it. With indice >= 0 the key is the keyword
	 * followed by that number, which matches how renseigneSignetTableModel suffixes row values.
	 * For example, the line a /-fr.m2m.t-/ b with /-fr.m2m.t-/ mapped to 5 becomes a 5 b.
	 */
	public String replaceMotCle(String lineReadSource, int indice, boolean jump,int numCopie) {
		// An empty line, a line without the prefix, or an empty map returns the line untouched.
		if (lineReadSource.length() == 0) {
			return lineReadSource;
		}

		if (lineReadSource.indexOf(paramToReplace) < 0) {
			return lineReadSource;
		}

		if (motCleValeur.isEmpty()) {
			return lineReadSource;
		}
		int indStartMotCle;
		int indEndMotCle = 0;

		String motCle = null;
		Object valueStr = null;
		int i = 0;
		while (i < lineReadSource.length()) {
			indStartMotCle = lineReadSource.indexOf(startMotCle);
			if (indStartMotCle == -1) {
				break;
			}
			indEndMotCle = lineReadSource.indexOf(endMotCle);

			motCle = lineReadSource.substring(indStartMotCle,
																				indEndMotCle + endMotCle.length());
			String errstr = null;
			if (indice >= 0) {
				valueStr = motCleValeur.get(errstr = motCle + indice);
			}
			else {
				valueStr = motCleValeur.get(errstr = motCle);
			}

			// For a copy, the copy map's result replaces the main-map result, unless the keyword
			// contains tagBlocDepends, which reads the main map.
			if (numCopie>0){
				valueStr = copieMap[numCopie-1].get(errstr);
				if (motCle.indexOf(tagBlocDepends)!=-1){ // récupère dans le premier tableau si ce n'est pas une variable de boucle
					valueStr = motCleValeur.get(errstr);
				}
			}
			// A missing key ends the scan: the key is logged, and the line comes back with the
			// earlier replacements done and this keyword and later ones left in place.
			if (valueStr == null) {
				Trace.logDetail("Item " + errstr +	" not found for line :" + lineReadSource);
				return lineReadSource;
			}
			// An ArraySelection gives its currently selected value.
			if (valueStr instanceof ArraySelection){
				int currentIndx = ((ArraySelection)valueStr).getCurrent();
				valueStr = ((ArraySelection)valueStr).getValues()[currentIndx];
			}
			// Booleans print as X for true and as an empty string for false.
			if (valueStr instanceof Boolean){
				boolean b = (Boolean)valueStr;
				valueStr=(b)?"X":"";
			}
			// quoteReplacement keeps $ and backslashes in values literal; because every occurrence
			// is replaced, the next pass finds the next distinct keyword.
			lineReadSource = lineReadSource.replaceAll(motCle, Matcher.quoteReplacement(valueStr.
					toString()));
			// i grows by the end-marker position on each pass, and the loop ends once i reaches
			// the line length.
			i += indEndMotCle;
		}
		return lineReadSource;
	}


	/**
	 * Returns a copy in which each € becomes the entity &#8364;, with the result sized exactly.
	 * For example, 10 € has length 4 and one euro, so the result has 4 - 1 + 7 = 10 chars: 10
	 * &#8364;. In simulation mode a null input gives an empty string.
	 */
	private String replCharEuroUnicode(String stringSrc){
			String replaceChar = "&#8364;";
			if (ApplicationServeur.isSimulation() && stringSrc==null) return "";
			char []cOrig = stringSrc.toCharArray();
			int nbEsp = 0;
			int indice = 0;
			for (int i=0;i<cOrig.length;i++){
				if (cOrig[i]=='€')nbEsp++;
			}
			char cRes[] = new char[cOrig.length-nbEsp+(nbEsp*replaceChar.length())];
			for (int i=0;i<cOrig.length;i++){
				if (cOrig[i]=='€'){
					for (int j=0;j<replaceChar.length();j++){
							cRes[indice]=replaceChar.charAt(j);
							indice++;
					}
				}else{
					cRes[indice]=cOrig[i];
					indice++;
				}
			}
			return  new String(cRes);
	}
	/**
	 * Adds one to the number after the last underscore in both row tags, so /-StartRowDef_0-/
	 * becomes /-StartRowDef_1-/ and the next table's row count goes under new keys.
	 */
	public void incIndiceRowTag() {
		int begin = startRowKey.lastIndexOf("_") + 1;
		// The end index is the first '-' after the last '_', so the digits must sit just before
		// the closing marker.
		int end = startRowKey.indexOf("-", begin);
		String indice = startRowKey.substring(begin, end);
		int ind = Integer.parseInt(indice);
		ind++;
		String newIndice = Integer.toString(ind);
		startRowKey = startRowKey.replaceFirst(indice, newIndice);

		begin = endRowKey.lastIndexOf("_") + 1;
		end = endRowKey.indexOf("-", begin);
		indice = endRowKey.substring(begin, end);
		ind = Integer.parseInt(indice);
		ind++;
		newIndice = Integer.toString(ind);
		endRowKey = endRowKey.replaceFirst(indice, newIndice);
	}
	/**
	 * Restarts both tags at index 0, in the <!-- --> form.
	 */
	public void resetIndiceRowTag() {
		startRowKey = "<!--StartRowDef_0-->";
		endRowKey = "<!--EndRowDef_0-->";
	}

	public String getStartRowKey() {
		return startRowKey;
	}

	public String getEndRowKey() {
		return  endRowKey;
	}




	/**
	 * Delegates with no forced column (-1).
	 */
	public HashMap renseigneSignetTableModel(String modelId, HashMap
			motCleValeurHashTable, NumberFormat numbF,TableModel model) {
		return renseigneSignetTableModel(modelId,motCleValeurHashTable,numbF,model,-1);
	}
	/**
	 * Delegates with copy number 0, so names and values go into the caller's map.
	 */
	public HashMap renseigneSignetTableModel(String modelId, HashMap
			motCleValeurHashTable, NumberFormat numbF,TableModel model, int numColonneForceIncrement) {
			return renseigneSignetTableModel( modelId, motCleValeurHashTable,numbF,model,numColonneForceIncrement,0);
	}

	/**
	 * Flattens a table into report keys in motCleValeurHashTable, or, when numCopie > 0, into that
	 * copy's map for names and values. Names go under <!--ColumnName + modelId + column + -->.
	 * Values go under <!--Value + modelId + column + --> followed by the row index, or under
	 * <!--Value + modelId + column + Line + row + --> for copies. For example, with modelId T, row
	 * 2 of column 1 is keyed <!--ValueT1-->2. Row tags always go into the caller's map.
	 */
	public HashMap renseigneSignetTableModel(String modelId, HashMap
			motCleValeurHashTable, NumberFormat numbF,TableModel model,int numColonneForceIncrement,int numCopie) {
		TransformedTableModel ttm = null;
		// When the model carries a transformed model, that model is pointed at the source and, if
		// it converts units, given the source's per-column convert units; every read below then
		// goes through it.
		if (model instanceof DgeneralUnitTableModel) {
			ttm = ((DgeneralUnitTableModel) model).getTransformedTableModel();
			if (ttm != null)
				ttm.setSourceTableModel(model);
		}
		int nbcolonne = model.getColumnCount();
		int nbLignes = model.getRowCount();

		// prepare un modèle qui transforme les unités a la volé si necessaire
		if (ttm instanceof DefaultTransformedUnitTableModel) {
			for (int columnIndex=0;columnIndex<nbcolonne;columnIndex++) {
				Object o = ( (DgeneralUnitTableModel)model).
						getColumnConvertUnit(columnIndex);
				if (o != null)
					( (DefaultTransformedUnitTableModel) ttm).
							setColumnConvertUnit(o, columnIndex);
			}
		}
		if (ttm != null)
			model = ttm;
		// on insere le nombre de lignes pour la génération de la boucle ligne
		// pour ceux qui se servent de ce tag
		motCleValeurHashTable.put(startRowKey, Integer.toString(nbLignes));
		motCleValeurHashTable.put(endRowKey, Integer.toString(0));

		String columnName = null;

		// Put column names
		for (int column = 0; column < nbcolonne; column++) {
			columnName = model.getColumnName(column);
			// Euro signs become the HTML entity before the name is stored.
			columnName=replCharEuroUnicode(columnName);
			if (numCopie>0){
				copieMap[numCopie-1].put("<!--ColumnName" + modelId + column + "-->", columnName);
			}else{
				motCleValeurHashTable.put("<!--ColumnName" + modelId + column + "-->", columnName);
			}
		}
		// remplace les valeurs dans la table signets

		for (int column = 0; column < nbcolonne; column++) {
			for (int i = 0; i < nbLignes; i++) {
				Object value = model.getValueAt(i, column);
				// Null cells are stored as empty text.
				if (value == null)
					value = "";

				if (value instanceof java.lang.Number) {
					if (numCopie>0){
						copieMap[numCopie-1].put("<!--Value" + modelId + column+"Line"+i+"-->", numbF.format(value));
					}else{
						motCleValeurHashTable.put("<!--Value" + modelId + column + "-->"+i, numbF.format(value));
					}
				}
				else {
					if (value instanceof java.lang.String) {
						String valueStr = (String) value;
						// Numeric text is reformatted with numbF, the same as numbers; text that
						// does not parse as a double is kept unchanged.
						try {
							valueStr = numbF.format(Double.valueOf( (String) value));
						}
						catch (NumberFormatException nfe) {
							;
						}
						if (numCopie>0){
							copieMap[numCopie-1].put("<!--Value" + modelId + column+"Line"+i+"-->", valueStr);
						}else{
							motCleValeurHashTable.put("<!--Value" + modelId + column + "-->"+i, valueStr);
						}
							}
					else {
						// Other objects are stored as is, so ArraySelection and Boolean cells get
						// replaceMotCle's special handling.
						if (numCopie>0){
							copieMap[numCopie-1].put("<!--Value" + modelId + column+"Line"+i+"-->", value);
						}else{
							motCleValeurHashTable.put("<!--Value" + modelId + column + "-->"+i, value);
						}
					}
				}
			}
			// After the forced column, a primary call advances the row tags and stores the row
			// count again under the new keys; a copy call rewrites the current keys.
			if (column==numColonneForceIncrement) {
				if (numCopie==0)incIndiceRowTag();
				motCleValeurHashTable.put(startRowKey, Integer.toString(nbLignes));
				motCleValeurHashTable.put(endRowKey, Integer.toString(0));
			}
		}

		// Primary calls end by advancing the row tags: starting from 0, two calls with no forced
		// column write the _0 keys and then the _1 keys, and leave the index at 2.
		if (numCopie==0)incIndiceRowTag();
		return motCleValeurHashTable;
	}

	/**
	 * @param args String[]
	 */
	public static void main(String[] args) {

	}
}
