/*
 * Holds a calendar date as plain year, 1-based month and day numbers, with no time or zone. It can
 * be built from a java.util.Calendar, another CalendarDate, three ints or a "year-month-day"
 * string. Dates are ordered by year, then month, then day, and can be printed padded or through a
 * small pattern language. The fields are mutable through setters and increaseMonth(), so changing
 * a date held in a hash-based collection changes its hashCode.
 */
package de.dravirix.app.model.filter;

import java.util.Calendar;

public class CalendarDate implements Comparable<CalendarDate>{
        /**
         * The month is stored 1-based (January is 1), matching both the string form and
         * toString().
         */
        private int year, month, day;

        public CalendarDate(Calendar calendar) {
            this.year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so the +1 turns it into the 1-based month used by the
            // rest of the class.
            this.month = calendar.get(Calendar.MONTH)+1;
            this.day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        public CalendarDate(CalendarDate calendar) {
            this.year = calendar.getYear();
            this.month = calendar.getMonth();
            this.day = calendar.getDay();
        }
        public CalendarDate(int year, int month, int day) {
            super();
            this.year = year;
            this.month = month;
            this.day = day;
        }
        public CalendarDate(String dateString) {
            // Expects at least three dash-separated integer parts. "2024-03-05" gives year 2024,
            // month 3, day 5, and toString() gives the same text back. Too few parts throws
            // ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
            String[] dateParts = dateString.split("-");
            this.year = Integer.parseInt(dateParts[0]);
            this.month = Integer.parseInt(dateParts[1]);
            this.day = Integer.parseInt(dateParts[2]);
        }
        /**
         * The last test uses <=, so equal dates also count as before. 2024-03-05 before 2024-03-05
         * is true.
         */
        public boolean before(CalendarDate calendarDate){
            if (year < calendarDate.getYear()) return true;
            if (year == calendarDate.getYear() && month < calendarDate.getMonth()) return true;
            if (year == calendarDate.getYear() && month == calendarDate.getMonth() && day <= calendarDate.getDay()) return true;

            return false;
        }
        /**
         * True only when this date is strictly later. It is the exact negation of before(), so
         * equal dates give false.
         */
        public boolean after(CalendarDate calendarDate){
            if (year < calendarDate.getYear()) return false;
            if (year == calendarDate.getYear() && month < calendarDate.getMonth()) return false;
            if (year == calendarDate.getYear() && month == calendarDate.getMonth() && day <= calendarDate.getDay()) return false;

            return true;
        }

        @Override
        public int compareTo(CalendarDate calendarDate) {
            // The equality check has to come first, because before() also reports true for equal
            // dates and would otherwise yield -1.
            if (this.equals(calendarDate)) return 0;
            if (this.before(calendarDate)) return -1;
            if (this.after(calendarDate)) return 1;
            return 0;
        }


        @Override
        public String toString(){
            // Month and day get a leading zero when they have one digit, so 2024-3-5 prints as
            // "2024-03-05". The year is not padded.
            String vals = year + "-";
            vals+= String.valueOf(month).length() == 1?"0"+String.valueOf(month)+"-":String.valueOf(month)+"-";
            vals+= String.valueOf(day).length() == 1?"0"+String.valueOf(day):String.valueOf(day);
            return vals;
        }

        /**
         * Tokens are replaced in the order year, month, day. For 2024-03-05, "dd.MM.yyyy" gives
         * "05.03.2024" and "d.M.yy" gives "5.3.24". At most one year, one month and one day token
         * is handled.
         */
        public String getFormattedDate(String format){
          if (format.contains("yyyy")){
              format = format.replace("yyyy",year+"");
          }else if (format.contains("yy")){
              // Keeps the third and fourth digits of the year, so 2024 becomes "24". This needs a
              // year with at least four digits.
              String xx = String.valueOf(year).substring(2,4);
              format = format.replace("yy", xx+"");
          }
            if (format.contains("MM")){
                format = format.replace("MM",String.valueOf(month).length() == 1?"0"+String.valueOf(month):String.valueOf(month));
            }else if (format.contains("M")){
                format = format.replace("M", String.valueOf(month)+"");
            }
            // The day branches return right away. Once the day token is replaced, no further
            // processing is needed.
            if (format.contains("dd")){
                return format.replace("dd",String.valueOf(day).length() == 1?"0"+String.valueOf(day):String.valueOf(day));
            }else if (format.contains("d")){
                return format.replace("d", String.valueOf(day)+"");
            }
            return format;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj != null && this.year == ((CalendarDate)obj).getYear() && this.month == ((CalendarDate)obj).getMonth() && this.day == ((CalendarDate)obj).getDay()) {
                return true;
            }else {
                return false;
            }
        }

        @Override
        public int hashCode(){
            return this.year+this.month* 12 +this.day*30;
        }

        public int getYear() {
            return year;
        }
        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }
        public void setMonth(int month) {
            this.month = month;
        }
        /**
         * December rolls over to January of the next year. The day is left unchanged, even if the
         * new month is shorter.
         */
        public void increaseMonth(){
            if (this.month < 12) {
                this.month++;
            }else {
                this.year ++;
                this.month = 1;
            }
        }

        public int getDay() {
            return day;
        }
        public void setDay(int day) {
            this.day = day;
        }
    }
