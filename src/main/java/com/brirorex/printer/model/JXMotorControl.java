/*
 * Encodes a seven-byte motor command: 0x10 0x0C, a mode id from the ID_ constants, then two 16-bit
 * little-endian parameters. setId must run before createCommand, otherwise createCommand returns
 * the initial zero-filled array.
 */
package com.brirorex.printer.model;

/**
 * 电机指令
 */
public class JXMotorControl implements JXParser {

    public static final int ID_FORWARD_BACKWARD = 0;
    public static final int ID_FIND_LABEL = 1;
    public static final int ID_BACKWARD_FORWARD = 2;
    public static final int ID_FIND_LEFT_BLACK_LABEL = 3;
    public static final int ID_FIND_RIGHT_BLACK_LABEL = 4;

    private byte[] cmd = new byte[7];
    public void setId(int id , int maxSteps,int stepDelay){
        cmd[0] = 0x10;
        cmd[1] = 0x0c;
        cmd[2] = (byte)id;
        // maxSteps and stepDelay each keep only their low 16 bits, low byte first: maxSteps 600
        // (0x0258) becomes 0x58, 0x02.
        cmd[3] = (byte)(maxSteps & 0xff);
        cmd[4] = (byte)(maxSteps >> 8 & 0xff );
        cmd[5] = (byte)(stepDelay & 0xff);
        cmd[6] = (byte)((stepDelay >> 8) & 0xff);
    }

    @Override
    public byte[] createCommand() {
        return cmd;
    }

    @Override
    public boolean parse(byte[] bytes) {
        // Returns false for every id, so the result cannot be used to judge the motor reply.
        if(cmd[2] == ID_BACKWARD_FORWARD
                || cmd[2] == ID_FORWARD_BACKWARD){

        }else if(cmd[2] == ID_FIND_LABEL){
        }else if(cmd[2] == ID_FIND_LEFT_BLACK_LABEL){

        }else if(cmd[2] == ID_FIND_RIGHT_BLACK_LABEL){
        }
        // 响应数据不做解析
        return false;
    }
}
