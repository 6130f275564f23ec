/*
 * Moves TFM processing data between ByteBuffers laid out by a GSettingTfm and the PPTBDataGpuInp
 * and PPTBDataGpuOut holders. The input block is read as a run of A-scans of shorts, which can
 * also be viewed per emitter and receiver. The output block holds two echo-dynamic int arrays and
 * the TFM grid, each at an offset the setting gives for the chosen GpuOutOrder. Extraction and
 * insertion mirror each other, and both end by setting the buffer's position and limit to the
 * block they used. File import checks a binary output file before extracting it, and computeTfmCrc
 * checksums the TFM part only.
 */
package fr.m2m.lib.java.util;

import fr.m2m.lib.gsetting.GSettingTfm;
import fr.m2m.lib.java.io.ByteBufferTools;
import fr.m2m.lib.java.io.MFile;
import fr.m2m.lib.java.m2m.exception.MRuntimeException;
import fr.m2m.lib.java.util.annotation.ObligatoryParameter;

import java.nio.ByteBuffer;

public class TfmTreatmentGpuTools
{
    ////////////////////////////////////////////////////////////////////////////
    // - - - - - Attribut - - - - - - - - - - - - - - - - - - - - - - - - - - //

    // Extension and header file
    protected final String extFileJson          = ".json";
    protected final String extFileByteBufferBin = ".bin";

    protected final String headerFileSetting = "GSettingTfm";
    protected final String headerFileFmc     = "Fmc";
    protected final String headerFileTfm     = "Tfm";
    protected final String headerFileBufferOut = "PPTBBufferOut";

    ////////////////////////////////////////////////////////////////////////////
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - //

    public TfmTreatmentGpuTools()
    {

    }

    ////////////////////////////////////////////////////////////////////////////
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - //

    public String getHeaderFileSetting()
    {
        return this.headerFileSetting;
    }

    public String getHeaderFileFmc()
    {
        return this.headerFileFmc;
    }

    public String getHeaderFileBufferOut()
    {
        return this.headerFileBufferOut;
    }

    public String getHeaderFileTfm()
    {
        return this.headerFileTfm;
    }

    public String getExtFileJson()
    {
        return this.extFileJson;
    }

    public String getExtFileByteBufferBin()
    {
        return this.extFileByteBufferBin;
    }

    ////////////////////////////////////////////////////////////////////////////
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - //

    public String getIndexString(int index)
    {
        // Zero-pads to three characters: 7 gives "007", 1234 stays "1234", and -5 gives "-05".
        return String.format("%03d",index);
    }

    protected String getNameFmcBase(GSettingTfm settingTfm, int ascanArrayLenght, int ascanLenght)
    {
        String base;

        base = ""+ (ascanArrayLenght+0) +"x"+ (ascanLenght+0) +"";

        return base;
    }

    protected String getNameTfmBase(GSettingTfm settingTfm)
    {
        String base;

        // Rows come first: 200 rows and 300 columns give "200x300".
        base = ""+ (settingTfm.getNbRows()+0) +"x"+ (settingTfm.getNbColumns()+0) +"";

        return base;
    }

    ////////////////////////////////////////////////////////////////////////////
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - //

    public PPTBDataGpuOut importBufferOutFromFile(String fileFullPath, GSettingTfm settingTfm
            , ByteBuffer buffer, String name, GSettingTfm.GpuOutOrder orderGpuOut)
    {
        int size;

        // The file length must equal the GPU-out size exactly. Checks run in the order existence,
        // size, then extension, so a file of the wrong size reports the size error whatever its
        // type.
        size = settingTfm.getSizeGpuOut();

        if (!MFile.isExist(fileFullPath))
        {
            throw new MRuntimeException("file not exist : "+fileFullPath);
        }

        if ((new MFile(fileFullPath)).length() != size)
        {
            throw new MRuntimeException("not correct size : "+fileFullPath);
        }

        if (MFile.isTypeFile(fileFullPath, this.extFileByteBufferBin))
        {
            // Only a null buffer is replaced by one made for the file; a buffer passed in is
            // filled instead.
            if (buffer == null)
            {
                buffer = ByteBufferTools.createForFile(fileFullPath);
            }

            ByteBufferTools.readFromFile(buffer, fileFullPath);

            // Extraction starts at buffer offset 0 and fills a new holder that carries the given
            // name.
            return extractDatasFromBufferGpuOut(buffer, settingTfm, orderGpuOut, name);
        }

        throw new MRuntimeException("file type not supported");
    }

    ////////////////////////////////////////////////////////////////////////////
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - //

    public void fillIncrementalValueInBufferGpuOut(ByteBuffer bufferGpuOut, GSettingTfm settingTfm)
    {
        // Starts the counter fill at the beginning of the buffer.
        fillIncrementalValueInBufferGpuOut(bufferGpuOut, settingTfm, 0);
    }

    public void fillIncrementalValueInBufferGpuOut(ByteBuffer bufferGpuOut, GSettingTfm settingTfm, int positionStartInBuffer)
    {
        int sizeOutF;

        sizeOutF = settingTfm.getSizeGpuOut();

        ByteBufferTools.fillIncrementalCounterInteger(bufferGpuOut, positionStartInBuffer, 0, sizeOutF);
    }

    public PPTBDataGpuOut extractDatasFromBufferGpuOut(ByteBuffer bufferGpuOut, GSettingTfm settingTfm, GSettingTfm.GpuOutOrder orderGpuOut
            , String name)
    {
        // Passing null creates a new holder, and reading starts at offset 0.
        return extractDatasFromBufferGpuOut(null, bufferGpuOut, settingTfm, 0, orderGpuOut, name);
    }

    public PPTBDataGpuInp extractDatasFromBufferGpuInp(PPTBDataGpuInp datasGpuInp
            , @ObligatoryParameter ByteBuffer bufferGpuInp
            , @ObligatoryParameter GSettingTfm settingTfm
            , @ObligatoryParameter int positionStartInBuffer
            , String name)
    {
        int sizeAscanEltmt;

        if (datasGpuInp == null)
        {
            datasGpuInp = new PPTBDataGpuInp(name);
        }

        // Byte stride between consecutive A-scans in the buffer, taken from the setting separately
        // from the sample count read for each one.
        sizeAscanEltmt           = settingTfm.getSizeAscanElementary();

        int position = positionStartInBuffer;

        // An existing A-scan array is reused only if its length equals the signal count; otherwise
        // the call fails rather than resizing.
        if (datasGpuInp.dataFmc.ascans == null)
        {
            datasGpuInp.dataFmc.ascans = new short[settingTfm.getNbSignals()][];
        }
        else if (datasGpuInp.dataFmc.ascans.length != settingTfm.getNbSignals())
        {
            throw new MRuntimeException();
        }

        for (int c=0;c<datasGpuInp.dataFmc.ascans.length;c++)
        {
            // Each signal reads nbSamples shorts at the current position, with the existing row
            // passed as target, then advances one stride.
            datasGpuInp.dataFmc.ascans[c] = ByteBufferTools.getShorts(datasGpuInp.dataFmc.ascans[c],0/*offset*/,bufferGpuInp, position, settingTfm.getNbSamples());
            position += sizeAscanEltmt;
        }

        // Systeme 2D en plus
        if (   datasGpuInp.dataFmc.ascansER == null
            && settingTfm.getNbEmitters() > 0 && settingTfm.getNbRecepters() > 0)
        {
            int ascanIndex;
            ascanIndex = 0;

                datasGpuInp.dataFmc.ascansER = new short[settingTfm.getNbEmitters()][][];

                for (int e=0;e<datasGpuInp.dataFmc.ascansER.length;e++)
                {
                    datasGpuInp.dataFmc.ascansER[e] = new short[settingTfm.getNbRecepters()][];

                    for (int r=0;r<datasGpuInp.dataFmc.ascansER[e].length;r++)
                    {
                        datasGpuInp.dataFmc.ascansER[e][r] = datasGpuInp.dataFmc.ascans[ascanIndex++];
                    }
                }

            // A product smaller than the signal count fails here; a larger one has already failed
            // while indexing ascans.
            if (ascanIndex != datasGpuInp.dataFmc.ascans.length)
            {
                throw new MRuntimeException();
            }
        }

        // Sets the position to the start of the input block and the limit to its end, so relative
        // reads and remaining() cover just this block.
        bufferGpuInp.position(positionStartInBuffer);
        bufferGpuInp.limit(positionStartInBuffer+settingTfm.getSizeGpuInp());

        return datasGpuInp;
    }

    public PPTBDataGpuOut extractDatasFromBufferGpuOut(PPTBDataGpuOut datasGpuOut
            , @ObligatoryParameter ByteBuffer bufferGpuOut
            , @ObligatoryParameter GSettingTfm settingTfm
            , @ObligatoryParameter int positionStartInBuffer
            , @ObligatoryParameter GSettingTfm.GpuOutOrder orderGpuOut
            , String name)
    {
        int sizeOutF, sizeOutV, sizeOutH, sizeOutT;
        int sizeAscanL0;

        if (datasGpuOut == null)
        {
            datasGpuOut = new PPTBDataGpuOut(name);
        }

        sizeOutV = settingTfm.getSizeEchoDynV();
        sizeOutH = settingTfm.getSizeEchoDynH();
        sizeOutT = settingTfm.getSizeTfm();
        sizeAscanL0 = settingTfm.getSizeAscanL0();

        // The sum of the three part sizes sets the buffer limit at the end; the part order does
        // not change it.
        sizeOutF = sizeOutV + sizeOutH + sizeOutT;

        // -----------------------------------

        int position = positionStartInBuffer + settingTfm.getPositionEchoDynV(orderGpuOut);

        datasGpuOut.dataEchoV.points = ByteBufferTools.getInts(datasGpuOut.dataEchoV.points, bufferGpuOut, position,2*settingTfm.getNbRows());

        int position1 = positionStartInBuffer + settingTfm.getPositionEchoDynH(orderGpuOut);

        datasGpuOut.dataEchoH.points = ByteBufferTools.getInts(datasGpuOut.dataEchoH.points, bufferGpuOut, position1,2*settingTfm.getNbColumns());

        int position2 = positionStartInBuffer + settingTfm.getPositionTfm(orderGpuOut);

        int[][] pointsX = datasGpuOut.dataTfm.getRawPointsXY();

        // An existing grid is reused only if it has exactly nbRows rows. Each row still gets a new
        // array of nbColumns ints read from the buffer.
        if (pointsX == null)
        {
            pointsX = new int[settingTfm.getNbRows()][];
        }
        else if (pointsX.length != settingTfm.getNbRows())
        {
            throw new MRuntimeException();
        }

        for (int c=0;c<pointsX.length;c++)
        {
            pointsX[c] = ByteBufferTools.getInts(bufferGpuOut, position2, settingTfm.getNbColumns());
            // Rows are packed back to back at 4 bytes per int: with 300 columns, each row advances
            // 1200 bytes.
            position2 += pointsX[c].length*4;
        }

        datasGpuOut.dataTfm.setPointsX(pointsX);

        bufferGpuOut.position(positionStartInBuffer);
        bufferGpuOut.limit(positionStartInBuffer+sizeOutF);

        return datasGpuOut;
    }

    public ByteBuffer insertDatasInBufferGpuOut(ByteBuffer bufferGpuOut
            , PPTBDataGpuOut datasGpuOut
            , GSettingTfm settingTfm
            , int positionStartInBuffer, GSettingTfm.GpuOutOrder orderGpuOut)
    {
        int sizeOutF, sizeOutV, sizeOutH, sizeOutT;
        int sizeAscanL0;

        sizeOutV = settingTfm.getSizeEchoDynV();
        sizeOutH = settingTfm.getSizeEchoDynH();
        sizeOutT = settingTfm.getSizeTfm();
        sizeAscanL0 = settingTfm.getSizeAscanL0();
        sizeOutF = sizeOutV + sizeOutH + sizeOutT;
        // -----------------------------------

        if (datasGpuOut.dataEchoV.points != null)
        {
            int position;

            position = positionStartInBuffer + settingTfm.getPositionEchoDynV(orderGpuOut);

            ByteBufferTools.setInts(bufferGpuOut, position, datasGpuOut.dataEchoV.points);
        }

        if (datasGpuOut.dataEchoH.points != null)
        {
            int position;

            position = positionStartInBuffer + settingTfm.getPositionEchoDynH(orderGpuOut);

            ByteBufferTools.setInts(bufferGpuOut, position, datasGpuOut.dataEchoH.points);
        }

        if (   datasGpuOut.dataTfm != null)
        {
            int[][] pointsX;
            pointsX = datasGpuOut.dataTfm.getRawPointsXY();

            if (pointsX != null)
            {
                int position;

                position = positionStartInBuffer + settingTfm.getPositionTfm(orderGpuOut);

                for (int c=0;c<pointsX.length;c++)
                {
                    ByteBufferTools.setInts(bufferGpuOut, position, pointsX[c]);
                    // Uses the same 4-bytes-per-int row packing as extraction, so a grid extracted
                    // and then inserted at the same start and order lands on the same bytes.
                    position += pointsX[c].length*4;
                }
            }
        }

        // Sets the position and limit over the whole output block as extraction does; the same
        // buffer is returned.
        bufferGpuOut.position(positionStartInBuffer);
        bufferGpuOut.limit(positionStartInBuffer+sizeOutF);

        return bufferGpuOut;
    }

    public long computeTfmCrc(ByteBuffer bufferGpuOut, int positionBytes, GSettingTfm settingTfm, GSettingTfm.GpuOutOrder orderGpuOut)
    {
        int sizeOutV = settingTfm.getSizeEchoDynV();
        int sizeOutH = settingTfm.getSizeEchoDynH();
        int sizeOutT = settingTfm.getSizeTfm();
        sizeOutT     = settingTfm.getSizeTfm();

        // ----------------------------------------

        int position = positionBytes+settingTfm.getPositionTfm(orderGpuOut);

        // The checksum covers only the TFM grid's bytes, starting at its order-dependent offset,
        // so echo-dynamic data does not affect it.
        long crc = ByteBufferTools.computeCrc(bufferGpuOut, position, sizeOutT/*nombre d'octets du byteBuffer*/);

        // ----------------------------------------

        return crc;
    }

}
