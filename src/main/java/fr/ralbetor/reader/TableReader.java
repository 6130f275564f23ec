package fr.ralbetor.reader;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.java.util.DresourceBundle;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * <P>Description: Permet la lecture d'une table dans un flux d'entrée de façon souple au niveau de la disposition du fichier.</P>
 */

public class TableReader
{
	//données statiques de la class
	static DresourceBundle resources = DresourceBundle.getBundle(TableReader.class);
	
/**
 * -1 means unknown; after valueOf it holds the number of rows actually read.
 */
private int           nblignes = -1; // en entrée nb de ligne en entiers
/**
 * -1 means taken from the first data line; after valueOf it holds the widest line seen.
 */
private int           nbcol = -1; // en entrée nb de colonnes en entiers
private Class         componentType; //classe des composantes de la table ou pour dim 1 classe de la table
private Class[]       formatCol; //classes des composantes par colonne de la table
private char          separateur = ';';
private boolean       firstLineHeader = false; //Permet de ne pas remplir la première ligne de la table
private boolean       allowDifferentLines = false; //Permet d'avoir des tables avec des colonnes de tailles aléatoires (nbCol n'a plus de sens, doit être mis à -1 en entrée)
private boolean       colsInVector = false; //Renvoi les colonnes sous forme d'objet Vector
private boolean       linesInVector = false; //Renvoi les lignes sous forme d'objet Vector
/**
 * Lines become elements of a single flat array instead of rows.
 */
private boolean       dim1 = false; //Equivalent à nbCol = 1, avec une dimension de moins
private String[]      columnHeaders = null;
private Method        componentTypeMethod; 
private Method[] 	  formatColMethods;


	/**
	 * Utilisé pour l'instanciation de champs statiques 
	 */
	private static final Class[] COMPONENT_CLASSES = {
		Boolean.TYPE,   Boolean.class,
		Character.TYPE, Character.class,
		Byte.TYPE,      Byte.class,
		Short.TYPE,     Short.class,
		Integer.TYPE,   Integer.class,
		Long.TYPE,      Long.class,
		Float.TYPE,     Float.class,
		Double.TYPE,    Double.class
	};
	
	private static final Class[] INVOKEPARMS = {String.class};

	/**
	 * Parser per entry of COMPONENT_CLASSES, same index, found by name "parse" + simple class
	 * name, e.g. Integer.TYPE gives "parseint" and Integer.class "parseInteger".
	 */
	private static final Method[] METHODES_CLASSES = new Method[COMPONENT_CLASSES.length];

	static {
		int i = 0;

		try {
			for (; i < COMPONENT_CLASSES.length; i++) {
				String parseName = COMPONENT_CLASSES[i].getName();
				int posPoint = parseName.lastIndexOf('.');

				if (posPoint >= 0)
					parseName = parseName.substring(posPoint + 1);

				parseName = "parse" + parseName;
				METHODES_CLASSES[i] = TableReader.class.getDeclaredMethod(parseName, INVOKEPARMS);
			}
		} catch (Exception e) {
			// A missing parser leaves a null slot, which then behaves like String and keeps the
			// raw text.
			e.printStackTrace();
		}
	}
	
	/**
	 * Null result means String: values are kept as read. Any type not listed is rejected.
	 */
	private static Method getMethod(Class c) throws AppliError {
		if (c == String.class)
			return null;
		for (int i = 0; i < COMPONENT_CLASSES.length; i++) {
			if (COMPONENT_CLASSES[i] == c)
				return METHODES_CLASSES[i];
		}
		throw new AppliError(resources.getString("classeIllegale") + c.getName());
	}

	//******************************* Méthodes de la classe *********************************//	

	/**
	 * Constructeur public de la classe TableReader
	 */
	public TableReader() {
		try{
			componentType = String.class;
			componentTypeMethod = null;
		}catch(Exception e){}
	}

	/**
	 * Permet d'imposer un nombre de lignes avant la lecture.
	 * Par défaut le nombre de lignes est indéterminé (réglé par TableReader).
	 *
	 * @param l int
	 */
	public void setNbl(int l) {
		nblignes = l;
	}

	/**
	 * Permet d'imposer un nombre de colonnes avant la lecture.
	 * Par défaut le nombre de colonnes est le nombre de colonnes max de
	 * la première ligne du fichier.
	 *
	 * @param c int
	 */
	public void setNbc(int c) {
		nbcol = c;
	}

	/**
	 * Permet d'imposer une réduction de dimension du tableau. Equivalent à nbc = 1.
	 * 
	 * @param b boolean
	 */
	public void setDim1(boolean b) {
		dim1 = b;
		if (b)
			nbcol = 1;
	}

	/**
	 * Permet le choix du type de classe qui sera dans l'objet retourné, par défaut String.
	 *
	 * @param c java.lang.Class (uniquement pour les props de classes)
	 */
	public void setComponentType(Class c) throws AppliError {
		// A null type clears the parser; valueOf then fails on componentType use.
		if (c == null)
			componentTypeMethod = null;
		else
			componentTypeMethod = getMethod(c);
		componentType = c;
	}

	/**
	 * Associer un format par colonne.
	 * @param f tableau de java.lang.Class par colonne.
	 */
	public void setFormatCol(Class [] f) throws AppliError {
		if (f == null)
			formatColMethods = null;
		else {
			// One parser per column; a line longer than this array fails with an index error on
			// the extra column.
			formatColMethods = new Method[f.length];
			for (int i = 0; i < f.length; i++){
				formatColMethods[i] = getMethod(f[i]);				
			}
		}
		formatCol = f;
	}
	
	/**
	 * Permet le choix du séparateur de colonne (par défaut point-virgule).
	 *
	 * @param c char
	 *
	 */
	public void setSeparateur(char c) {
		separateur = c;
	}
	
	public void setFirstLineHeader(boolean b) {
		firstLineHeader = b;
	}

	public void setAllowDifferentLines(boolean b) {
		allowDifferentLines = b;
	}

	/**
	 * Si true, les colonnes seront renvoyées sous forme de Vector (et non d'Array)
	 */
	public void setColsInVector(boolean b) {
		colsInVector = b;
	}

	/**
	 * Si true, les lignes seront renvoyées sous forme de Vector (et non d'Array)
	 */
	public void setLinesInVector(boolean b) {
		linesInVector = b;
	}

	/**
	 * Retourne les libellés de colonnes ou null si il n'y a pas de ligne d'en-tête.
	 */
	public String[] getColumnHeaders() { return columnHeaders;};
	/**
	 * Retourne le nombre de colonnes de la table (dans le cas où nblignes = -1 : il serait égal au nombre de colonnes max).
	 */
	public int getColumnNumber() { return nbcol;};
	/**
	 * Retourne le nombre total de lignes de la table.
	 */
	public int getRawNumber() { return nblignes;};

	
	/**
	 * Lecture d'un fichier (passage en paramètre du reader contenant celui-ci) et retourne un tableau d'Object
	 *
	 * @param reader Reader
	 *
	 * @return Object[][] ou String[][] (à cause de la séparation des "ligne" en "colonne", le tableau en sortie est
	 * soit un tableau de dimension 2 (par défaut) soit de dimension 1 soit un vecteur de vecteurs
	 */
	public Object valueOf(Reader reader) throws AppliError {

		Method			  resMeth;
		Object            intern;
		StreamTokenizer   sTokenizer;
		Object 			  result = null;

		//************* initialisation *****************

		//initialisation du StreamTokenizer avec le séparateur de colonnes
		sTokenizer = new StreamTokenizer(reader);
		sTokenizer.resetSyntax(); //tout caractère est un ordinaryChar
		// Every printable character up to 0xFF becomes part of a word, so no numbers are produced
		// and spaces stay in values.
		sTokenizer.wordChars(' ','ÿ'); //tout caractère est un wordChar

		// With a space separator, runs of blanks and control characters split values and no empty
		// values appear.
		if (separateur == ' ')
			sTokenizer.whitespaceChars(0,' ');
		else {
			// For primitive types blanks between values are skipped; for objects they stay in the
			// text and the parsers trim them.
			if (!dim1 && componentType.isPrimitive())
				sTokenizer.whitespaceChars(0,' '); //tout caractère inférieur à ' ' est un whitespaceChars
			sTokenizer.ordinaryChar(separateur); //caractère c est un ordinaryChar
		}
		// Line ends must come as tokens so each row can be closed.
		sTokenizer.eolIsSignificant(true); //le passage en ligne suivante est important

		//initialisation des divers éléments de la fonction
		try {
			int             nbc;
			int             coltot;
			int             ligne;
			int             col;
			int             tokenType = -1;
			int             maxcol = 0;
			Object 			outTab = null;
			Vector<Object>  vlig = null;
			Vector<Object>  vcol;
			Vector<String>  vhead = null;
			Object          tlig = null;
			Object          tcol;
			String          val;
			Object          colcour; //pour mettre un type à un col Object (car col de type non String -> double...)
			boolean         lastTokenIsWord;
			boolean         tokenRead;

			if (firstLineHeader) {
				vhead = new Vector<String>();
			}

			// A fixed 2D array is only allocated when both sizes are known and no Vector output is
			// asked.
			if (!linesInVector && !colsInVector && nblignes > 0 && nbcol > 0 && !dim1) {
				int dims[] = new int[2];

				dims[0] = nblignes;
				dims[1] = nbcol;
				outTab = Array.newInstance(componentType, dims);
			}
			else if (!linesInVector && colsInVector && nblignes > 0) {
				// Row count known, columns as Vectors: rows are filled into a preallocated array
				// of Vectors (of the component type in one-dimension mode).
				tlig = Array.newInstance(dim1 ? componentType : Vector.class, nblignes);
			}
			else {
				if (nblignes > 0 )
					vlig = new Vector<Object>(nblignes);
				else
					vlig = new Vector<Object>();
			}

			// -1 here means the first non-empty line sets the expected width.
			nbc = nbcol; //nb de colonnes de la première ligne
			ligne = 0;

			//Pour chaque ligne (boucle sur les ligne) ------------------------------
			do {
				tokenRead = false;
				vcol = null;
				tcol = null;

				if (outTab == null) {
					if (!dim1) {
						if (tlig == null) {
							if (nbc > 0 && !colsInVector)
								tcol = Array.newInstance(componentType,nbc);
							else if (nbc > 0)
								vcol = new Vector<Object>(nbc);
							else if (maxcol > 0)
								vcol = new Vector<Object>(maxcol);
							else if (!dim1)
								vcol = new Vector<Object>();
						}
						else {
							vcol = new Vector<Object>();
						}
					}
					else {
						vcol = vlig;
						tcol = tlig;
					}
				}
				else {
					// One row past the fixed size: a token is read ahead to tell a trailing empty
					// line from real extra data; real extra data fails with an index error.
					if (ligne == nblignes) {
						tcol = null; //ligne surnuméraire on lit mais on ne met pas à jour outTab
						tokenRead = true; //pour ne pas relire le token lu dans le "if"
						tokenType = sTokenizer.nextToken(); //lecture obligatoire pour savoir si ignorer ou non le "if"
						if (tokenType != StreamTokenizer.TT_EOL &&
						    tokenType != StreamTokenizer.TT_EOF)
							tcol = Array.get(outTab,ligne);
					}
					else {
						tcol = Array.get(outTab,ligne);
					}
				}
				lastTokenIsWord = false;
				//Pour chaque colonne (boucle sur les colonnes) -----------------------------
				col = 0;
				// In one-dimension mode the column index continues across lines, so every value
				// goes into the same flat list.
				if (dim1)
					col = ligne;
				do {
						if (!tokenRead)
							tokenType = sTokenizer.nextToken();
						else
							tokenRead = false;  //pour ne pas lire le token dans le while
						val = sTokenizer.sval;
						// A separator right after another separator or at line start yields an
						// empty value, e.g. "a;;b" gives "a", "", "b". A trailing separator yields
						// nothing.
						if (tokenType == separateur) { //deux séparateurs consécutifs : valeur vide
						  if (!lastTokenIsWord) {
						    tokenType = StreamTokenizer.TT_WORD;
						    val = "";
						  }
						  lastTokenIsWord = false;
						}
						else if (tokenType == StreamTokenizer.TT_WORD)
							lastTokenIsWord = true;

						switch(tokenType) {
							case StreamTokenizer.TT_EOF:
							case StreamTokenizer.TT_EOL:
								break;
							case StreamTokenizer.TT_WORD:
								// While the header Vector exists, the first line's words are kept
								// as headers and not stored as data.
								if (vhead != null) { //traitement de la première ligne dédiée à l'entête si firstLineHeader = true
									vhead.add(val);
								}
								else {
									resMeth = componentTypeMethod;
									if (formatCol != null){
										// A column format overrides the component type for that
										// column.
										resMeth = formatColMethods[col];
									}
									try {
										intern = val;
										if (resMeth != null) {
											Object []args = {val};
											intern = resMeth.invoke(this, args);
										}
										if (tcol != null) {
											Array.set(tcol,col,intern);
										}
										else if (vcol != null) {
											vcol.add(intern);
										}
										else if (dim1) {
											tcol = intern;
										}
									}
									catch(java.lang.ArrayIndexOutOfBoundsException obe) {
										// Too many values for a fixed-width row end the read with
										// the line and the count found.
										throw new AppliError(resources.getString("ligne")+(ligne+1)+resources.getString("trouve")+(col+1)+resources.getString("colonnesAuLieuDe")+nbc);
									}
									catch(InvocationTargetException re){
										// Parser failures are unwrapped so the caller sees the
										// parse error, not the reflection wrapper.
										Throwable t = re.getTargetException();
										if (t instanceof AppliError) 
											throw (AppliError) t;
										else if (t instanceof Exception)
											throw new AppliError((Exception) t, resources.getString("surAppel")+resMeth.getName()+"()");
										else
											throw new AppliError(t, resources.getString("surAppel")+resMeth.getName()+"()");
									}
									catch (Exception e) {
										throw new AppliError(e);
									}
								}
								++col;
								break;
							case StreamTokenizer.TT_NUMBER:
								// Cannot happen with the syntax set above; signals a tokenizer
								// setup change.
								throw new AppliError(resources.getString("streamTokenizerMalRegle"));
						}
				} while (tokenType != StreamTokenizer.TT_EOL &&
				         tokenType != StreamTokenizer.TT_EOF);

				//ceci ne doit gérer que les lignes vides au milieu du fichier
				if (col != 0) {
					maxcol = Math.max(maxcol,col);
					if (!dim1 && !allowDifferentLines) {
						if (nbc == -1)
							nbc = col;
						// Unless different lines are allowed, every line must have as many values
						// as the first, e.g. "1;2;3\n1;2" fails on line 2.
						if (nbc != col) {
							throw new AppliError(resources.getString("ligne")+(ligne+1)+resources.getString("trouve")+col+resources.getString("colonnesAuLieuDe")+nbc);
						}
					}
					if (vhead != null) { //traitement de la première ligne dédiée à l'entête
						columnHeaders = new String[vhead.size()];
						vhead.toArray(columnHeaders);
						// Cleared so later lines are read as data.
						vhead = null;
					}
					else {
						if (outTab == null && !dim1) {
							colcour = vcol;
							if (colcour == null)
								colcour = tcol;
							// Values gathered in a Vector are copied into an array of the
							// component type when arrays were asked.
							if (!dim1 && !colsInVector && vcol != null) {
								coltot = vcol.size();
								colcour = Array.newInstance(componentType,coltot);

								for(int	i =	0; i < coltot; i++) {
									Array.set(colcour, i, vcol.elementAt(i));
								}
							}
							if (tlig != null) {
								Array.set(tlig,ligne, colcour);
							}
							else if (vlig != null) {
								vlig.add(colcour);
							}
						}
						// In one-dimension mode the line count follows the running value count.
						if (dim1)
							ligne = col;	
						else
							++ligne;
					}
				}
				//fin boucle	---------------------------------
	    } while (tokenType != StreamTokenizer.TT_EOF);
			//*** traitement en fin de boucle		
			//récupérer les variables à la fin de la boucle
			if (ligne != 0) {
				if (!linesInVector && vlig != null) {
					if (colsInVector) {
						result = vlig.toArray();
					}
					else if (dim1)
					{
						result = Array.newInstance(componentType, ligne);
						for(int	i =	0; i < ligne; i++) {
							Array.set(result, i, vlig.elementAt(i));
						}
					}
					else {
						// The row array type comes from the first row's class, e.g. float[] rows
						// give a float[][].
						result = Array.newInstance(vlig.elementAt(0).getClass(), ligne);
						for(int	i =	0; i < ligne; i++) {
							Array.set(result, i, vlig.elementAt(i));
						}
					}
				}
				else {
					if (vlig != null) {
						result = vlig;
					}
					else {
						if (tlig != null)
							result = tlig;
						else
							result = outTab; /*un accès en lecture à la table risque de lever une ArrayIndexOutofBound..., mais c'est vraiment improbable */
					}
				}
			}

			// détermine le nombre de lignes
			if (result == null)
				nblignes = 0;
			else {
				if (result instanceof Vector)
					nblignes = ((Vector)result).size();
				else {
					if (!dim1)
						nblignes = ((Object[])result).length;
					else
						nblignes = Array.getLength(result);
				}
			}
			nbcol = maxcol; //à la fin du parcours maxcol est égal au nombre de colonnes max de la table

			return result;
		}
		catch(IOException e) {
 		  throw new AppliError(e);
 		}
	}

	private static boolean parseboolean(String val) { 
		// Empty text parses to false, the numeric parsers to 0.
		if (val.length() == 0) 
			return Boolean.FALSE.booleanValue();
		else
			return Boolean.valueOf(val.trim()).booleanValue();
	}
	
	private static Boolean parseBoolean(String val) { 
		if (val.length() == 0) 
			return Boolean.FALSE;
		else
			return Boolean.valueOf(val.trim());
	}
	
	private static char parsechar(String val) {
		// Empty text throws here; chars have no empty default.
		return val.charAt(0);
	}
	private static Character parseCharacter(String val) { 
		return new Character(val.charAt(0));
	}
	
	private static byte parsebyte(String val) { 
		if (val.length() == 0)	
			return 0;
		else
			return Byte.parseByte(val.trim());
	}
	private static Byte parseByte(String val) { 
		if (val.length() == 0)	
			return (byte) 0;
		else
			return new Byte(val.trim());
	}
	
	private static short parseshort(String val) {
		if (val.length() == 0) return 0;
		else
			return Short.parseShort(val.trim());
	}
	private static Short parseShort(String val) { 
		if (val.length() == 0) 
			return (short) 0;
		else
			return new Short(val.trim());
	}
	
	private static int parseint(String val) {
		if (val.length() == 0) 	
			return 0;
		else
			return Integer.parseInt(val.trim());
	}
	private static Integer parseInteger(String val) { 
		if (val.length() == 0) return 0;
		else
			return new Integer(val.trim());
	}
    
	private static long parselong(String val) { 
		if (val.length() == 0) 
			return 0;
		else
			return Long.parseLong(val.trim());
	}
	private static Long parseLong(String val) { 
		if (val.length() == 0) 
			return 0L;
		else
			return new Long(val.trim());
	}

	private static float parsefloat(String val) { 
		if (val.length() == 0) 		
			return 0;
		else
			return Float.parseFloat(val.trim());
	}
	private static Float parseFloat(String val) { 
		if (val.length() == 0) 		
			return 0.0F;
		else
			return new Float(val.trim());
	}
	
	private static double parsedouble(String val) { 
		if (val.length() == 0) 
			return 0;
		else
			return Double.parseDouble(val.trim());
	}
	private static Double parseDouble(String val) { 
		if (val.length() == 0) 	
			return 0.0;
		else
			return new Double(val.trim());
	}

  public static void main(String args[]){
   String [] valeurTableDebug = new String []{
    "-0.2281e-01;-0.2281E-01;   102\n\n\n\n\n\n200;201;202\n300;301 toto;302",
    "un;deux;trois\nquatre;cinq",
    "1;2;3\n1.1;2.2",
    "-1.0e-01;-2.0e-01\n+1.0e+01",
    "-3.0e+01;-4.0e+01",
    "champ un;champ deux;champ trois\nchamp quatre;champ cinq;champ six",
    "       champ     un      ;      champ deux;champ trois\n     champ quatre;champ cinq;champ six",
    "valeur();valeur    (    )    ;\nvaleur  (  a  )",
    "valeur(1.1);valeur    (  12  )    \nvaleur(21);valeur    (  22  )    ",
    "(a);( a );   ( a )\n(1);( 1 );   ( 1 )\n(((1)));( ( 1 ) )",
    "(-1.0e-01);(+1.0e+01)\n( -1.0e-01 );( +1.0e+01 )",
    "( )+/=\\_*-!êé#&~$£µ%",
    "   24; 0;0; 8; 4; 8;   0.100000E+07;    0.000000E+00;    0.000000E+00;    0.000000E+00;   -0.100000E+07;    0.000000E+00;    0.000000E+00;    0.000000E+00;\n25; 0;0; 8; 4; 8; 0.100000E+07;    0.000000E+00;    0.000000E+00;    0.000000E+00;   -0.100000E+07;    0.000000E+00;    0.000000E+00;    0.000000E+00;"
   };
   Trace.setLogMaskFull();
		try {
      int casTest=0;
      if (args.length>0) casTest=Integer.parseInt(args[0]);
      if (casTest<0 || casTest>=valeurTableDebug.length) casTest=0;
			TableReader tblr = new TableReader();
			// Lines of different widths are accepted so each sample can be read as is.
			tblr.setAllowDifferentLines(true);
			// Sample 12 is read as float so its exponent values can be printed as numbers.
			if (casTest==12) {
        tblr.setComponentType(Float.TYPE);
        float[][] res=(float[][])tblr.valueOf(new StringReader(valeurTableDebug[casTest]));
        for (int l=0; l<res.length; l++){
          System.out.print(resources.getString("lign")+l+"-> ");
          for(int c=0; c<res[l].length; c++) System.out.print(res[l][c]+";");
          System.out.println(" ");
        }
      }
			else {
        Object[][] res=(Object[][])tblr.valueOf(new StringReader(valeurTableDebug[casTest]));
        for (int l=0; l<res.length; l++){
          System.out.print(resources.getString("lign")+l+"-> ");
          for(int c=0; c<res[l].length; c++) System.out.print(res[l][c]+";");
          System.out.println("");
        }
      }
		}
		catch (Exception e) {
      e.printStackTrace();
      // Exit code -1 marks a failed sample read.
      System.exit(-1);
		}
		System.exit(0);
	}
}
