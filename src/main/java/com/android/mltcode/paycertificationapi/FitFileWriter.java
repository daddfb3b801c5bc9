package com.android.mltcode.paycertificationapi;

import java.io.FileOutputStream;
import java.io.IOException;

public class FitFileWriter {
    public FitEncoder fitEncoder; // fit编码
    public FileOutputStream fileStream;
    public ChunkWriter chunkWriter;
    public long samplePosition = 0; // 累计的采样位置

    /**
     * 创建文件并初始化编码器。
     *
     * @param filePath
     * @throws IOException
     */
    public FitFileWriter(String filePath) throws IOException {
        // Failures are printed and passed on to the caller as an IOException.
        try {
            fileStream = new FileOutputStream(filePath);
            this.fitEncoder = new FitEncoder(fileStream);
            chunkWriter = this.fitEncoder.getChunkWriter();
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException(e);
        }
    }

    /**
     * 关闭文件
     *
     * @return false when the stream's last page could not be written or the file not closed
     */
    public boolean close() {
        try {
            if (fitEncoder != null) {
                fitEncoder.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Write Data
     *
     * @return false when the packet could not be written or flushed
     */
    public boolean writeData(byte[] data) {
        try {
            DataMessage dataMessage = new DataMessage(data);
            // Empty data packets neither advance samplePosition nor get written.
            if (dataMessage.getData().length > 0) {
                // The position is advanced before it is stamped, so each packet carries the
                // cumulative count at its end. For example, two packets of 100 samples carry 100
                // and then 200.
                samplePosition = samplePosition + dataMessage.getSampleCount();
                dataMessage.setSamplePosition(samplePosition);
                chunkWriter.updateTimestamp(samplePosition);
                Channel packet = dataMessage.write();
                chunkWriter.writePacketAndFlush(packet, true);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 写文件头信息
     *
     * @return false when the header packets could not be written or flushed
     */
    public boolean writeFileHeader(int numChannels, int sampleRate){
        try {
            FileIdMessage fileIdMessage = new FileIdMessage();
            fileIdMessage.setNumChannels(numChannels);
            fileIdMessage.setSampleRate(sampleRate);
            Packet headPacket=new FileHeaderMessage();
            // The file id packet is always written and flushed before the header packet.
            chunkWriter.writePacketAndFlush(fileIdMessage.write(), true);
            chunkWriter.writePacketAndFlush(headPacket.write(), true);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


}
