/* Stand-in for the Chartboost Mediation SDK (not served): an ad's failure, with its error's code. */
package com.chartboost.heliumsdk.domain;

public class ChartboostMediationAdException extends Exception {
    private final ChartboostMediationError chartboostMediationError;

    public ChartboostMediationAdException(ChartboostMediationError error) {
        super(error.getMessage());
        chartboostMediationError = error;
    }

    public ChartboostMediationError getChartboostMediationError() {
        return chartboostMediationError;
    }

    public static class ChartboostMediationError {
        private final String code;
        private final String message;

        public ChartboostMediationError(String code, String message) {
            this.code = code;
            this.message = message;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
