/*
 * Plain public-field holder for DVB-C scan settings, whose fields start at a default symbol rate
 * or at invalid and zero values.
 */
package com.solsatec.android.tvapi.common.vo;

import com.solsatec.tvapi.common.enums.EnumCabConstelType;

public class DvbcScanParam
{
	public static final int DVBC_CAB_TYPE_QAM_16 = 0x0000;
	public static final int DVBC_CAB_TYPE_QAM_32 = 0x0001;
	public static final int DVBC_CAB_TYPE_QAM_64 = 0x0002;
	public static final int DVBC_CAB_TYPE_QAM_128 = 0x0003;
	public static final int DVBC_CAB_TYPE_QAM_256 = 0x0004;
	public static final int DVBC_CAB_TYPE_INVALID = 0x0005;
    
	private final short DEFAULT_SYMBOL_RATE = 6785;

	public short u16SymbolRate = DEFAULT_SYMBOL_RATE;
	public EnumCabConstelType QAM_Type = EnumCabConstelType.E_CAB_INVALID;
	/**
	 * Takes a DVBC_CAB_TYPE_* code; INVALID is 5, one past the QAM codes 0 to 4.
	 */
	public int CAB_Type = DVBC_CAB_TYPE_INVALID;
	public int u32NITFrequency = 0;
}
