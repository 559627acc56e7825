/*
 * One candle's prices, volume and time text, exposed through the KLineData interface for drawing.
 * Each indicator's results live in a separate entity object created with the candle, and the
 * KLineData indicator getters simply delegate to those objects. The numeric time is parsed lazily
 * from the timestamp string and cached. The isMinDraw flag and lastClosePrice choose the baselines
 * for the change and direction checks.
 */
package com.github.zaldavex.kchartlib.helper.bean;

import androidx.annotation.Keep;

import java.util.List;

import unnamed.KLineData;

@Keep
public class KLineEntity implements KLineData {

    public static final long START_XVALUE = 9223372036L;

    public float open;

    public float high;

    public float low;

    /**
     * 收盘价
     */
    public float close;

    /**
     * 昨收
     */
    public Double prevClose;
    /**
     * 最新价
     */
    public float lastPrice;

    /**
     * 均价
     */
    public float avPrice;

    /**
     * 手
     */
    public float volume;

    public String timestampFormat;
    public String selectTimestampFormat;
    public String timestamp;
    /**
     * Cache for getDatetimeLong. A value of 0 means the timestamp has not been parsed yet or the
     * last parse failed.
     */
    public long timestampLong = 0;
    public long xValue;
    public long period;

    /**
     * Each indicator entity is created together with the candle, so the delegating getters below
     * have an object to read from right after construction.
     */
    public MaIndexEntity maIndexEntity = new MaIndexEntity();
    public EmaIndexEntity emaIndexEntity = new EmaIndexEntity();
    public BoolMaIndexEntity boolMaIndexEntity = new BoolMaIndexEntity();
    public BoolIndexEntity boolIndexEntity = new BoolIndexEntity();
    public BbiIndexEntity bbiIndexEntity = new BbiIndexEntity();
    public MikeIndexEntity mikeIndexEntity = new MikeIndexEntity();
    public SarIndexEntity sarIndexEntity = new SarIndexEntity();
    public MacdIndexEntity macdIndexEntity = new MacdIndexEntity();
    public KdjIndexEntity kdjIndexEntity = new KdjIndexEntity();
    public RsiIndexEntity rsiIndexEntity = new RsiIndexEntity();
    public VolIndexEntity volIndexEntity = new VolIndexEntity();
    public WrIndexEntity wrIndexEntity = new WrIndexEntity();
    public RocIndexEntity rocIndexEntity = new RocIndexEntity();
    public CciIndexEntity cciIndexEntity = new CciIndexEntity();
    public DmiIndexEntity dmiIndexEntity = new DmiIndexEntity();
    /**
     * When true, getCloseDif measures the change from lastPrice instead of from open.
     */
    public boolean isMinDraw = false;
    /**
     * Baseline for getRate.
     */
    public float lastClosePrice;

    @Override
    public float getOpenPrice() {
        return open;
    }

    @Override
    public float getHighPrice() {
        return high;
    }

    @Override
    public float getLowPrice() {
        return low;
    }

    @Override
    public float getClosePrice() {
        return close;
    }

    public String getDatetime() {
        return timestamp;
    }

    /**
     * Parses timestamp only while the cache is 0 or negative. For example, "12345" is parsed once
     * and then served from the cache. A null or non-numeric string is caught and stores 0, so the
     * parse is tried again on every call.
     */
    public long getDatetimeLong() {
        try {
            if (timestampLong <= 0) {
                timestampLong = Long.parseLong(timestamp);
            }
        } catch (Exception e) {
            timestampLong = 0;
        }
        return timestampLong;
    }

    public String getDateFormat() {
        return timestampFormat;
    }

    public String getSelectDateFormat() {
        return selectTimestampFormat;
    }


    @Override
    public float getVOL() {
        return volume;
    }

    @Override
    public float getCloseDif() {
        // In minute mode close 10.5 with lastPrice 10.2 gives 0.3. Otherwise the candle body is
        // used, so close 10.5 with open 10.8 gives -0.3.
        if (isMinDraw) {
            return close - lastPrice;
        } else {
            return close - open;
        }
    }

    public boolean getRate() {
        // A flat candle counts as rising: close 9.8 against lastClosePrice 9.8 returns true.
        return close - lastClosePrice >= 0;
    }

    public float getMA20Price() {
        return this.boolMaIndexEntity.getMA20Price();
    }

    @Override
    public float getSar() {
        return sarIndexEntity.getSar();
    }

    @Override
    public float getUp() {
        return boolIndexEntity.getUp();
    }

    @Override
    public float getMb() {
        return boolIndexEntity.getMb();
    }

    @Override
    public float getDn() {
        return boolIndexEntity.getDn();
    }

    @Override
    public float getBbi() {
        return bbiIndexEntity.getBbi();
    }

    @Override
    public List<Float> getMikes() {
        return mikeIndexEntity.getMikes();
    }

    @Override
    public float getD() {
        return kdjIndexEntity.getD();
    }

    @Override
    public float getK() {
        return kdjIndexEntity.getK();
    }

    @Override
    public float getJ() {
        return kdjIndexEntity.getJ();
    }

    @Override
    public float getRsi() {
        return rsiIndexEntity.getRsi();
    }

    @Override
    public float getVMA5() {
        return volIndexEntity.getVMA5();
    }

    @Override
    public float getVMA10() {
        return volIndexEntity.getVMA10();
    }

    @Override
    public float getDif() {
        return macdIndexEntity.getDif();
    }

    @Override
    public float getDea() {
        return macdIndexEntity.getDea();
    }

    @Override
    public float getMacd() {
        return macdIndexEntity.getMacd();
    }

    @Override
    public List<Float> getMAs() {
        return maIndexEntity.getMas();
    }

    @Override
    public List<Float> getEMAs() {
        return emaIndexEntity.getEmas();
    }

    @Override
    public float getWR() {
        return wrIndexEntity.getWr();
    }

    @Override
    public float getRoc() {
        return rocIndexEntity.getRoc();
    }

    @Override
    public float getRocMA() {
        return rocIndexEntity.getRocMA();
    }

    @Override
    public float getCCI() {
        return cciIndexEntity.getCci();
    }

    @Override
    public float getDMIPlus() {
        return dmiIndexEntity.getPlusDMI();
    }

    @Override
    public float getDMIMinus() {
        return dmiIndexEntity.getMinusDMI();
    }

    public float getDX() {
        return dmiIndexEntity.getDx();
    }

    @Override
    public float getADX() {
        return dmiIndexEntity.getAdx();
    }

    @Override
    public float getADXR() {
        return dmiIndexEntity.getAdxr();
    }

    @Override
    public String toString() {
        return "KLineEntity{" +
                "Open=" + open +
                ", High=" + high +
                ", Low=" + low +
                ", Close=" + close +
                ", timestamp=" + timestamp +
                '}';
    }
}
