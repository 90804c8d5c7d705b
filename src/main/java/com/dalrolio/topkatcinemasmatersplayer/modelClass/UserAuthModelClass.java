/*
 * Holds an authentication response that Gson reads from JSON. The response is split into a nested
 * UserInfo from "user_info" and a ServerInfo from "server_info". The outer class has only getters,
 * so both parts are set only through deserialization. Both nested classes are static and
 * Serializable, like the outer class, so a whole response can go through Java object serialization
 * together.
 */
package com.dalrolio.topkatcinemasmatersplayer.modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserAuthModelClass implements Serializable {

    @Expose
    @SerializedName("user_info")
    private UserInfo userInfo;

    @Expose
    @SerializedName("server_info")
    private ServerInfo serverInfo;

    public ServerInfo getServerInfo() {
        return this.serverInfo;
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    /**
     * A static nested class, so Gson can create it without an outer instance.
     */
    public static class ServerInfo implements Serializable {
        @Expose
        @SerializedName("Id")
        private String Id = "";

        @Expose
        @SerializedName("url")
        private String url;

        /**
         * Returns the port as a String. Numeric checks or arithmetic on it need parsing first.
         */
        public String getPort() {
            return this.port;
        }

        public String getServerProtocol() {
            return this.serverProtocol;
        }

        public String getUrl() {
            return this.url;
        }


        @Expose
        @SerializedName("port")
        private String port;

        @Expose
        @SerializedName("server_protocol")
        private String serverProtocol;



    }

    public static class UserInfo implements Serializable {

        public String getActiveConnections() {
            return this.activeConnections;
        }

        /**
         * Returns an Integer that is null when "auth" is missing. Unboxing it into an int would
         * then throw a NullPointerException.
         */
        public Integer getAuth() {
            return this.auth;
        }

        public String getCreatedAt() {
            return this.createdAt;
        }

        public String getExpDate() {
            return this.expDate;
        }

        public String getIsTrial() {
            return this.isTrial;
        }

        public String getMaxConnections() {
            return this.maxConnections;
        }

        public String getPassword() {
            return this.password;
        }

        public String getStatus() {
            return this.status;
        }

        public String getUsername() {
            return this.username;
        }

        /**
         * Read from lowercase "id". It starts with its declared initial value and keeps that value
         * when the key is absent, because Gson calls the no-arg constructor.
         */
        @Expose
        @SerializedName("id")
        private String userId="";

        @Expose
        @SerializedName("username")
        private String username;

        @Expose
        @SerializedName("password")
        private String password;

        @Expose
        @SerializedName("auth")
        private Integer auth;

        @Expose
        @SerializedName("status")
        private String status;

        /**
         * Kept as raw text. This class does no date or number conversion on it.
         */
        @Expose
        @SerializedName("exp_date")
        private String expDate;

        @Expose
        @SerializedName("is_trial")
        private String isTrial;

        @Expose
        @SerializedName("active_cons")
        private String activeConnections;

        @Expose
        @SerializedName("created_at")
        private String createdAt;

        /**
         * Both connection counts are Strings, so comparing them needs parsing first: compared as
         * text, "10" sorts before "9".
         */
        @Expose
        @SerializedName("max_connections")
        private String maxConnections;


        /**
         * A JSON array of strings is read into a List. The field stays null when the key is
         * absent.
         */
        @Expose
        @SerializedName("allowed_output_formats")
        private List<String> allowedOutputFormats = null;

        /**
         * An explicit no-arg constructor. Gson uses it, so field initializers such as userId's run
         * before JSON values are read.
         */
        public UserInfo() {
        }


    }
}
