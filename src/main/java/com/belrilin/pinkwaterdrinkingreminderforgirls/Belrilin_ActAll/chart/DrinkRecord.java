package com.belrilin.pinkwaterdrinkingreminderforgirls.Belrilin_ActAll.chart;

/**
 * One drink row of the WaterIntake table: id, date, the day's completed and total amounts, unit,
 * time of the drink and the amount drunk.
 */
public class DrinkRecord {
    String id;
    String date;
    String completed;
    String total;
    String unit;
    String time;
    String amount;

    public DrinkRecord(String id, String date, String completed, String total, String unit, String time, String amount) {
        this.id = id;
        this.date = date;
        this.completed = completed;
        this.total = total;
        this.unit = unit;
        this.time = time;
        this.amount = amount;
    }

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getCompleted() {
        return completed;
    }

    public String getTotal() {
        return total;
    }

    public String getUnit() {
        return unit;
    }

    public String getTime() {
        return time;
    }

    public String getAmount() {
        return amount;
    }
}
