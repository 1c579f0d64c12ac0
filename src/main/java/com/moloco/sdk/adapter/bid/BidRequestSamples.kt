/*
 * Supplies fixed OpenRTB bid-request bodies and a fixed set of test headers so a caller can send a
 * test bid request for a chosen ad format. A caller holding a Ktor request builder calls the
 * testPlacementIdRequestBody extension, which first appends the test headers to that builder and
 * then returns the JSON body picked by ad format. The URL and the body are not set here, so the
 * caller still attaches both, for example using testPlacementIdApiUrl. The sample strings are
 * immutable and shared, so every call for a given format returns identical JSON, including the
 * same request, device and user identifiers. The choice of body and the choice of creative header
 * live in two separate when blocks that must be kept in step.
 */
package com.moloco.sdk.adapter.bid

import com.moloco.sdk.publisher.AdFormatType
import io.ktor.client.request.HttpRequestBuilder as b8
import io.ktor.client.request.headers

/**
 * Kotlin object, so there is one instance and its three sample strings are built once, when the
 * object is first accessed, then reused by every call. MREC has no sample of its own and reuses
 * the banner body, so four formats map onto three strings. The banner sample describes a single
 * impression with one 320x50 format, instl 0, rwdd 0, no video object and a one-entry badv list.
 * Each sample is a plain string that is never parsed or checked here, so malformed JSON would go
 * out unchanged in the request body.
 */
internal object BidRequestSamples {
    // Sample OpenRTB bid requests, one per ad format.
    private val bannerBidRequest = "{\n" +
        "    \"app\": {\n" +
        "      \"bundle\": \"com.abbyistudiofungames.joypaintingcolorbynumbers\",\n" +
        "      \"cat\": [\n" +
        "        \"IAB9-30\"\n" +
        "      ],\n" +
        "      \"content\": {},\n" +
        "      \"ext\": {\n" +
        "        \"orientation_lock\": \"portrait\"\n" +
        "      },\n" +
        "      \"id\": \"0b3fa52f0cd3d1d91b8a1b031044d492\",\n" +
        "      \"name\": \"Joy Painting\",\n" +
        "      \"publisher\": {\n" +
        "        \"ext\": {\n" +
        "          \"installed_sdk\": {\n" +
        "            \"id\": \"APPLOVIN_EXCHANGE\",\n" +
        "            \"sdk_version\": {\n" +
        "              \"major\": 11,\n" +
        "              \"micro\": 4,\n" +
        "              \"minor\": 4\n" +
        "            }\n" +
        "          }\n" +
        "        },\n" +
        "        \"id\": \"7e688be8045f4e96d942f87791c77a9e\",\n" +
        "        \"name\": \"Abbyi Studio\"\n" +
        "      },\n" +
        "      \"storeurl\": \"https://play.google.com/store/apps/details?id=com.abbyistudiofungames.joypaintingcolorbynumbers\",\n" +
        "      \"ver\": \"2.1.6\"\n" +
        "    },\n" +
        "    \"at\": 1,\n" +
        "    \"badv\": [\n" +
        "      \"kreditquantum.com\"\n" +
        "    ],\n" +
        "    \"bcat\": [\n" +
        "      \"IAB26-4\",\n" +
        "      \"IAB26-2\",\n" +
        "      \"IAB25-6\",\n" +
        "      \"IAB25-5\",\n" +
        "      \"IAB25-4\",\n" +
        "      \"IAB25-3\",\n" +
        "      \"IAB25-1\",\n" +
        "      \"IAB25-7\",\n" +
        "      \"IAB8-18\",\n" +
        "      \"IAB26-3\",\n" +
        "      \"IAB26-1\",\n" +
        "      \"IAB8-5\",\n" +
        "      \"IAB25-2\",\n" +
        "      \"IAB11-4\"\n" +
        "    ],\n" +
        "    \"device\": {\n" +
        "      \"carrier\": \"att\",\n" +
        "      \"connectiontype\": 6,\n" +
        "      \"devicetype\": 4,\n" +
        "      \"dnt\": 0,\n" +
        "      \"ext\": {},\n" +
        "      \"geo\": {\n" +
        "        \"country\": \"USA\",\n" +
        "        \"ext\": {\n" +
        "          \"isp\": \"AT&T Wireless\",\n" +
        "          \"org\": \"AT&T Wireless\"\n" +
        "        },\n" +
        "        \"ipservice\": 3,\n" +
        "        \"lat\": 38.5774,\n" +
        "        \"lon\": -90.6709,\n" +
        "        \"long\": -90.6709,\n" +
        "        \"region\": \"mo\",\n" +
        "        \"type\": 2\n" +
        "      },\n" +
        "      \"h\": 2400,\n" +
        "      \"hwv\": \"t2q\",\n" +
        "      \"ifa\": \"6fa218bc-ef7c-4dc7-b584-2d3e5cc111f0\",\n" +
        "      \"ip\": \"203.0.113.73\",\n" +
        "      \"js\": 1,\n" +
        "      \"language\": \"en\",\n" +
        "      \"lmt\": 0,\n" +
        "      \"make\": \"samsung\",\n" +
        "      \"model\": \"SM-G996U\",\n" +
        "      \"os\": \"Android\",\n" +
        "      \"osv\": \"12.0.0\",\n" +
        "      \"ppi\": 420,\n" +
        "      \"pxratio\": 2.625,\n" +
        "      \"ua\": \"Mozilla/5.0 (Linux; Android 12; SM-G996U Build/SP1A.210812.016; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/107.0.5304.105 Mobile Safari/537.36\",\n" +
        "      \"w\": 1080\n" +
        "    },\n" +
        "    \"id\": \"40a072be40167e9d881c6745e7b712920987a5b8\",\n" +
        "    \"imp\": [\n" +
        "      {\n" +
        "        \"banner\": {\n" +
        "          \"api\": [\n" +
        "            3,\n" +
        "            5,\n" +
        "            6,\n" +
        "            7\n" +
        "          ],\n" +
        "          \"battr\": [\n" +
        "            1,\n" +
        "            2,\n" +
        "            5,\n" +
        "            8,\n" +
        "            9,\n" +
        "            14,\n" +
        "            17\n" +
        "          ],\n" +
        "          \"btype\": [\n" +
        "            1,\n" +
        "            4\n" +
        "          ],\n" +
        "          \"format\": [\n" +
        "            {\n" +
        "              \"h\": 50,\n" +
        "              \"w\": 320\n" +
        "            }\n" +
        "          ],\n" +
        "          \"h\": 50,\n" +
        "          \"id\": \"1\",\n" +
        "          \"pos\": 1,\n" +
        "          \"w\": 320\n" +
        "        },\n" +
        "        \"bidfloor\": 0.0001,\n" +
        "        \"bidfloorcur\": \"USD\",\n" +
        "        \"displaymanager\": \"applovin\",\n" +
        "        \"displaymanagerver\": \"11.4.4\",\n" +
        "        \"exp\": 14400,\n" +
        "        \"ext\": {},\n" +
        "        \"id\": \"1\",\n" +
        "        \"instl\": 0,\n" +
        "        \"metric\": [\n" +
        "          {\n" +
        "            \"type\": \"session_depth_rewarded\",\n" +
        "            \"value\": 12,\n" +
        "            \"vendor\": \"EXCHANGE\"\n" +
        "          },\n" +
        "          {\n" +
        "            \"type\": \"session_depth_full\",\n" +
        "            \"value\": 97,\n" +
        "            \"vendor\": \"EXCHANGE\"\n" +
        "          },\n" +
        "          {\n" +
        "            \"type\": \"session_depth_banner\",\n" +
        "            \"value\": 4308,\n" +
        "            \"vendor\": \"EXCHANGE\"\n" +
        "          },\n" +
        "          {\n" +
        "            \"type\": \"session_depth_medium_rectangle\",\n" +
        "            \"value\": 0,\n" +
        "            \"vendor\": \"EXCHANGE\"\n" +
        "          },\n" +
        "          {\n" +
        "            \"type\": \"session_depth_native\",\n" +
        "            \"value\": 0,\n" +
        "            \"vendor\": \"EXCHANGE\"\n" +
        "          },\n" +
        "          {\n" +
        "            \"type\": \"session_depth\",\n" +
        "            \"value\": 4417,\n" +
        "            \"vendor\": \"EXCHANGE\"\n" +
        "          },\n" +
        "          {\n" +
        "            \"type\": \"session_duration\",\n" +
        "            \"value\": 1205,\n" +
        "            \"vendor\": \"EXCHANGE\"\n" +
        "          }\n" +
        "        ],\n" +
        "        \"rwdd\": 0,\n" +
        "        \"secure\": 1,\n" +
        "        \"tagid\": \"fef0aa4e24de7b3d:\"\n" +
        "      }\n" +
        "    ],\n" +
        "    \"regs\": {\n" +
        "      \"ext\": {\n" +
        "        \"ccpa\": 0,\n" +
        "        \"gdpr\": 0,\n" +
        "        \"us_privacy\": \"1---\"\n" +
        "      }\n" +
        "    },\n" +
        "    \"source\": {\n" +
        "      \"ext\": {\n" +
        "        \"omidpn\": \"applovin\",\n" +
        "        \"omidpv\": \"1.3.30-Applovin\",\n" +
        "        \"schain\": {\n" +
        "          \"complete\": 1,\n" +
        "          \"nodes\": [\n" +
        "            {\n" +
        "              \"asi\": \"applovin.com\",\n" +
        "              \"hp\": 1,\n" +
        "              \"rid\": \"40a072be40167e9d881c6745e7b712920987a5b8\",\n" +
        "              \"sid\": \"7e688be8045f4e96d942f87791c77a9e\"\n" +
        "            }\n" +
        "          ],\n" +
        "          \"ver\": \"1.0\"\n" +
        "        }\n" +
        "      }\n" +
        "    },\n" +
        "    \"tmax\": 1000,\n" +
        "    \"user\": {\n" +
        "      \"ext\": {\n" +
        "        \"gdpr\": 0\n" +
        "      },\n" +
        "      \"id\": \"ef0ea140-8605-41f4-b0bc-5b6e31ce2ef8\"\n" +
        "    }\n" +
        "  }"

    /**
     * Interstitial sample. Unlike the banner body, it sets instl to 1 and puts a 640x960 banner
     * object and a 320x480 video object in the same impression. It also carries a longer badv
     * list, a ccpa value of 1 and a us_privacy string that differs from the other two samples. As
     * in every sample, the top-level id is repeated as rid in the single schain node, and the
     * publisher id as its sid. Editing one of these without the other leaves the supply chain out
     * of step with the request. Quotes stay escaped and each line ends in \n; the indentation is
     * only cosmetic.
     */
    private val interstitialBidRequest = "{\n" +
        "    \"app\": {\n" +
        "      \"bundle\": \"com.cassette.ballsgohigh\",\n" +
        "      \"cat\": [\n" +
        "        \"IAB9-30\"\n" +
        "      ],\n" +
        "      \"content\": {},\n" +
        "      \"ext\": {\n" +
        "        \"orientation_lock\": \"portrait\"\n" +
        "      },\n" +
        "      \"id\": \"f46537f51ed6ae9dcbc96ebb6f4360bc\",\n" +
        "      \"name\": \"Balls Go High\",\n" +
        "      \"publisher\": {\n" +
        "        \"ext\": {\n" +
        "          \"installed_sdk\": {\n" +
        "            \"id\": \"APPLOVIN_EXCHANGE\",\n" +
        "            \"sdk_version\": {\n" +
        "              \"major\": 11,\n" +
        "              \"micro\": 4,\n" +
        "              \"minor\": 4\n" +
        "            }\n" +
        "          }\n" +
        "        },\n" +
        "        \"id\": \"842af0f98ced43638c9bfa1e8293f364\",\n" +
        "        \"name\": \"VOODOO\"\n" +
        "      },\n" +
        "      \"storeurl\": \"https://play.google.com/store/apps/details?id=com.cassette.ballsgohigh\",\n" +
        "      \"ver\": \"1.8.1\"\n" +
        "    },\n" +
        "    \"at\": 1,\n" +
        "    \"badv\": [\n" +
        "      \"facebook.com\",\n" +
        "      \"lionstudios.cc\",\n" +
        "      \"peoplefun.com\",\n" +
        "      \"appquantum.com\",\n" +
        "      \"badoo.com\",\n" +
        "      \"bumble.com\",\n" +
        "      \"amanotes.com\",\n" +
        "      \"bigfishgames.com\",\n" +
        "      \"bigo.tv\",\n" +
        "      \"datinggrp.com\",\n" +
        "      \"applvn.com\",\n" +
        "      \"zexy-koimusubi.net\",\n" +
        "      \"zexy-enmusubi.net\",\n" +
        "      \"yyc.co.jp\",\n" +
        "      \"www.zoosk.com\",\n" +
        "      \"www.zodiacpsychics.com\",\n" +
        "      \"yyc.com\",\n" +
        "      \"scout.com\",\n" +
        "      \"www.richmendatingsitesapp.com\",\n" +
        "      \"www.perdate.com\",\n" +
        "      \"nowdating.io\",\n" +
        "      \"neotechland.com\",\n" +
        "      \"www.neotechland.com\",\n" +
        "      \"www.mobisummer.com\",\n" +
        "      \"www.maetimes.jp\",\n" +
        "      \"lumenapp.com\",\n" +
        "      \"www.lumenapp.com\",\n" +
        "      \"www.letstwinkle.com\",\n" +
        "      \"khedoo.com\",\n" +
        "      \"inviteandmeet.com\"\n" +
        "    ],\n" +
        "    \"bcat\": [\n" +
        "      \"IAB26-4\",\n" +
        "      \"IAB26-2\",\n" +
        "      \"IAB25-6\",\n" +
        "      \"IAB25-5\",\n" +
        "      \"IAB25-4\",\n" +
        "      \"IAB25-3\",\n" +
        "      \"IAB25-1\",\n" +
        "      \"IAB25-7\",\n" +
        "      \"IAB8-18\",\n" +
        "      \"IAB26-3\",\n" +
        "      \"IAB26-1\",\n" +
        "      \"IAB8-5\",\n" +
        "      \"IAB25-2\",\n" +
        "      \"IAB11-4\"\n" +
        "    ],\n" +
        "    \"device\": {\n" +
        "      \"carrier\": \"home\",\n" +
        "      \"connectiontype\": 2,\n" +
        "      \"devicetype\": 4,\n" +
        "      \"dnt\": 0,\n" +
        "      \"ext\": {},\n" +
        "      \"geo\": {\n" +
        "        \"city\": \"Ridgecrest\",\n" +
        "        \"country\": \"USA\",\n" +
        "        \"dma\": \"803\",\n" +
        "        \"ext\": {\n" +
        "          \"isp\": \"Indian-wells\",\n" +
        "          \"org\": \"Indian-wells\"\n" +
        "        },\n" +
        "        \"ipservice\": 3,\n" +
        "        \"lat\": 35.6208,\n" +
        "        \"lon\": -117.6732,\n" +
        "        \"long\": -117.6732,\n" +
        "        \"metro\": \"803\",\n" +
        "        \"region\": \"ca\",\n" +
        "        \"type\": 2,\n" +
        "        \"zip\": \"93555\"\n" +
        "      },\n" +
        "      \"h\": 1520,\n" +
        "      \"hwv\": \"ocean\",\n" +
        "      \"ifa\": \"94866441-7ce3-4719-a619-9f55c0835a7c\",\n" +
        "      \"ip\": \"203.0.113.134\",\n" +
        "      \"js\": 1,\n" +
        "      \"language\": \"en\",\n" +
        "      \"lmt\": 0,\n" +
        "      \"make\": \"motorola\",\n" +
        "      \"model\": \"moto g(7) power\",\n" +
        "      \"os\": \"Android\",\n" +
        "      \"osv\": \"10.0.0\",\n" +
        "      \"ppi\": 320,\n" +
        "      \"pxratio\": 2,\n" +
        "      \"ua\": \"Mozilla/5.0 (Linux; Android 10; moto g(7) power Build/QPOS30.52-29-12; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/107.0.5304.105 Mobile Safari/537.36\",\n" +
        "      \"w\": 720\n" +
        "    },\n" +
        "    \"id\": \"9c1c929c2dd7c09455cdab98072eef78f12f4fcf\",\n" +
        "    \"imp\": [\n" +
        "      {\n" +
        "        \"banner\": {\n" +
        "          \"api\": [\n" +
        "            3,\n" +
        "            5,\n" +
        "            6,\n" +
        "            7\n" +
        "          ],\n" +
        "          \"battr\": [\n" +
        "            1,\n" +
        "            2,\n" +
        "            5,\n" +
        "            8,\n" +
        "            9,\n" +
        "            14,\n" +
        "            17\n" +
        "          ],\n" +
        "          \"btype\": [\n" +
        "            1,\n" +
        "            4\n" +
        "          ],\n" +
        "          \"format\": [\n" +
        "            {\n" +
        "              \"h\": 960,\n" +
        "              \"w\": 640\n" +
        "            }\n" +
        "          ],\n" +
        "          \"h\": 960,\n" +
        "          \"id\": \"1\",\n" +
        "          \"pos\": 7,\n" +
        "          \"w\": 640\n" +
        "        },\n" +
        "        \"bidfloor\": 0.01,\n" +
        "        \"bidfloorcur\": \"USD\",\n" +
        "        \"displaymanager\": \"applovin\",\n" +
        "        \"displaymanagerver\": \"11.4.4\",\n" +
        "        \"exp\": 14400,\n" +
        "        \"ext\": {},\n" +
        "        \"id\": \"1\",\n" +
        "        \"instl\": 1,\n" +
        "        \"metric\": [\n" +
        "          {\n" +
        "            \"type\": \"session_depth_rewarded\",\n" +
        "            \"value\": 4,\n" +
        "            \"vendor\": \"EXCHANGE\"\n" +
        "          },\n" +
        "          {\n" +
        "            \"type\": \"session_depth_full\",\n" +
        "            \"value\": 18,\n" +
        "            \"vendor\": \"EXCHANGE\"\n" +
        "          },\n" +
        "          {\n" +
        "            \"type\": \"session_depth_banner\",\n" +
        "            \"value\": 126,\n" +
        "            \"vendor\": \"EXCHANGE\"\n" +
        "          },\n" +
        "          {\n" +
        "            \"type\": \"session_depth_medium_rectangle\",\n" +
        "            \"value\": 0,\n" +
        "            \"vendor\": \"EXCHANGE\"\n" +
        "          },\n" +
        "          {\n" +
        "            \"type\": \"session_depth_native\",\n" +
        "            \"value\": 0,\n" +
        "            \"vendor\": \"EXCHANGE\"\n" +
        "          },\n" +
        "          {\n" +
        "            \"type\": \"session_depth\",\n" +
        "            \"value\": 148,\n" +
        "            \"vendor\": \"EXCHANGE\"\n" +
        "          },\n" +
        "          {\n" +
        "            \"type\": \"session_duration\",\n" +
        "            \"value\": 133,\n" +
        "            \"vendor\": \"EXCHANGE\"\n" +
        "          }\n" +
        "        ],\n" +
        "        \"rwdd\": 0,\n" +
        "        \"secure\": 1,\n" +
        "        \"tagid\": \"9932adf82ab2d4b6:\",\n" +
        "        \"video\": {\n" +
        "          \"api\": [\n" +
        "            3,\n" +
        "            5,\n" +
        "            6,\n" +
        "            7\n" +
        "          ],\n" +
        "          \"battr\": [\n" +
        "            1,\n" +
        "            2,\n" +
        "            5,\n" +
        "            8,\n" +
        "            9,\n" +
        "            14,\n" +
        "            17\n" +
        "          ],\n" +
        "          \"companiontype\": [\n" +
        "            1,\n" +
        "            2,\n" +
        "            3\n" +
        "          ],\n" +
        "          \"h\": 480,\n" +
        "          \"linearity\": 1,\n" +
        "          \"maxduration\": 60,\n" +
        "          \"mimes\": [\n" +
        "            \"video/mp4\",\n" +
        "            \"video/3gpp\",\n" +
        "            \"video/3gpp2\",\n" +
        "            \"video/x-m4v\"\n" +
        "          ],\n" +
        "          \"minduration\": 5,\n" +
        "          \"placement\": 5,\n" +
        "          \"playbackmethod\": [\n" +
        "            1\n" +
        "          ],\n" +
        "          \"pos\": 7,\n" +
        "          \"protocols\": [\n" +
        "            2,\n" +
        "            3,\n" +
        "            4,\n" +
        "            5,\n" +
        "            6,\n" +
        "            7\n" +
        "          ],\n" +
        "          \"skipafter\": 5,\n" +
        "          \"skipmin\": 0,\n" +
        "          \"startdelay\": 0,\n" +
        "          \"w\": 320\n" +
        "        }\n" +
        "      }\n" +
        "    ],\n" +
        "    \"regs\": {\n" +
        "      \"ext\": {\n" +
        "        \"ccpa\": 1,\n" +
        "        \"gdpr\": 0,\n" +
        "        \"us_privacy\": \"1YN-\"\n" +
        "      }\n" +
        "    },\n" +
        "    \"source\": {\n" +
        "      \"ext\": {\n" +
        "        \"omidpn\": \"applovin\",\n" +
        "        \"omidpv\": \"1.3.30-Applovin\",\n" +
        "        \"schain\": {\n" +
        "          \"complete\": 1,\n" +
        "          \"nodes\": [\n" +
        "            {\n" +
        "              \"asi\": \"applovin.com\",\n" +
        "              \"hp\": 1,\n" +
        "              \"rid\": \"9c1c929c2dd7c09455cdab98072eef78f12f4fcf\",\n" +
        "              \"sid\": \"842af0f98ced43638c9bfa1e8293f364\"\n" +
        "            }\n" +
        "          ],\n" +
        "          \"ver\": \"1.0\"\n" +
        "        }\n" +
        "      }\n" +
        "    },\n" +
        "    \"tmax\": 1000,\n" +
        "    \"user\": {\n" +
        "      \"ext\": {\n" +
        "        \"gdpr\": 0\n" +
        "      },\n" +
        "      \"id\": \"62dd4979-f1e8-4e8c-a988-c89bc64d6e0c\"\n" +
        "    }\n" +
        "  }"

    /**
     * Rewarded sample. It is the only one with rwdd set to 1, and it tags both its banner and its
     * video object with an ext type of rewarded. Its video allows a maxduration of 30, against 60
     * in the interstitial sample, and lists a shorter protocols array and a longer battr array.
     * Like the others, its request id, device identifier and user id are fixed literals, so every
     * rewarded test request carries the same identifiers.
     */
    private val rewardedBidRequest = "{\n" +
        "    \"app\": {\n" +
        "      \"bundle\": \"se.maginteractive.rumble.free\",\n" +
        "      \"cat\": [\n" +
        "        \"IAB9-30\"\n" +
        "      ],\n" +
        "      \"content\": {},\n" +
        "      \"ext\": {\n" +
        "        \"orientation_lock\": \"portrait\"\n" +
        "      },\n" +
        "      \"id\": \"de0ec9c21f4e934b9040c5cff3dc67ed\",\n" +
        "      \"name\": \"Ruzzle\",\n" +
        "      \"publisher\": {\n" +
        "        \"ext\": {\n" +
        "          \"installed_sdk\": {\n" +
        "            \"id\": \"APPLOVIN_EXCHANGE\",\n" +
        "            \"sdk_version\": {\n" +
        "              \"major\": 11,\n" +
        "              \"micro\": 3,\n" +
        "              \"minor\": 5\n" +
        "            }\n" +
        "          }\n" +
        "        },\n" +
        "        \"id\": \"7ab7d87e0c87cde6d64140beba796363\",\n" +
        "        \"name\": \"MAG Interactive\"\n" +
        "      },\n" +
        "      \"storeurl\": \"https://play.google.com/store/apps/details?id=se.maginteractive.rumble.free\",\n" +
        "      \"ver\": \"3.8.7\"\n" +
        "    },\n" +
        "    \"at\": 1,\n" +
        "    \"badv\": [\n" +
        "      \"zynga.com\",\n" +
        "      \"wildpandagame.com\",\n" +
        "      \"wildlifestudios.com\",\n" +
        "      \"unicostudio.co\",\n" +
        "      \"productmadness.com\",\n" +
        "      \"peoplefun.com\",\n" +
        "      \"bigo.tv\",\n" +
        "      \"lionstudios.cc\",\n" +
        "      \"badoo.com\",\n" +
        "      \"bbumgames.com\",\n" +
        "      \"dating.com\",\n" +
        "      \"getcomunix.com\",\n" +
        "      \"mobilityware.com\",\n" +
        "      \"in.parimatch.com\",\n" +
        "      \"dreamloftgames.com\",\n" +
        "      \"fiogonia.com\",\n" +
        "      \"playtika.com\",\n" +
        "      \"bumble.com\",\n" +
        "      \"fungames-forfree.com\",\n" +
        "      \"funstage.com\",\n" +
        "      \"gamecircus.com\",\n" +
        "      \"igg.com\",\n" +
        "      \"gopuff.com\",\n" +
        "      \"bigfishgames.com\",\n" +
        "      \"huuugegames.com\",\n" +
        "      \"papayagaming.com\",\n" +
        "      \"mobeegaming.com\",\n" +
        "      \"murka.com\",\n" +
        "      \"https://wakeapp.ru/?_locale=en\",\n" +
        "      \"https://cyber-z.co.jp/\"\n" +
        "    ],\n" +
        "    \"bcat\": [\n" +
        "      \"IAB26-4\",\n" +
        "      \"IAB26-2\",\n" +
        "      \"IAB25-6\",\n" +
        "      \"IAB25-5\",\n" +
        "      \"IAB25-4\",\n" +
        "      \"IAB25-3\",\n" +
        "      \"IAB25-1\",\n" +
        "      \"IAB25-7\",\n" +
        "      \"IAB8-18\",\n" +
        "      \"IAB26-3\",\n" +
        "      \"IAB26-1\",\n" +
        "      \"IAB8-5\",\n" +
        "      \"IAB25-2\",\n" +
        "      \"IAB11-4\"\n" +
        "    ],\n" +
        "    \"device\": {\n" +
        "      \"carrier\": \"tmobile\",\n" +
        "      \"connectiontype\": 2,\n" +
        "      \"devicetype\": 4,\n" +
        "      \"dnt\": 0,\n" +
        "      \"ext\": {},\n" +
        "      \"geo\": {\n" +
        "        \"city\": \"San Antonio\",\n" +
        "        \"country\": \"USA\",\n" +
        "        \"dma\": \"641\",\n" +
        "        \"ext\": {\n" +
        "          \"isp\": \"T-Mobile USA\",\n" +
        "          \"org\": \"T-Mobile USA\"\n" +
        "        },\n" +
        "        \"ipservice\": 3,\n" +
        "        \"lat\": 29.4963,\n" +
        "        \"lon\": -98.4004,\n" +
        "        \"long\": -98.4004,\n" +
        "        \"metro\": \"641\",\n" +
        "        \"region\": \"tx\",\n" +
        "        \"type\": 2,\n" +
        "        \"zip\": \"78218\"\n" +
        "      },\n" +
        "      \"h\": 1755,\n" +
        "      \"hwv\": \"r9q\",\n" +
        "      \"ifa\": \"40f53912-86bd-43e6-bde5-d05f0972ba78\",\n" +
        "      \"ip\": \"203.0.113.153\",\n" +
        "      \"js\": 1,\n" +
        "      \"language\": \"en\",\n" +
        "      \"lmt\": 0,\n" +
        "      \"make\": \"samsung\",\n" +
        "      \"model\": \"SM-G990U\",\n" +
        "      \"os\": \"Android\",\n" +
        "      \"osv\": \"12.0.0\",\n" +
        "      \"ppi\": 360,\n" +
        "      \"pxratio\": 2.25,\n" +
        "      \"ua\": \"Mozilla/5.0 (Linux; Android 12; SM-G990U Build/SP1A.210812.016; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/107.0.5304.105 Mobile Safari/537.36\",\n" +
        "      \"w\": 810\n" +
        "    },\n" +
        "    \"id\": \"f85b46182602d7772eaaf742b49ec6e9af29aa3d\",\n" +
        "    \"imp\": [\n" +
        "      {\n" +
        "        \"banner\": {\n" +
        "          \"api\": [\n" +
        "            3,\n" +
        "            5,\n" +
        "            6,\n" +
        "            7\n" +
        "          ],\n" +
        "          \"battr\": [\n" +
        "            1,\n" +
        "            2,\n" +
        "            5,\n" +
        "            8,\n" +
        "            9,\n" +
        "            14,\n" +
        "            17\n" +
        "          ],\n" +
        "          \"btype\": [\n" +
        "            1,\n" +
        "            4\n" +
        "          ],\n" +
        "          \"ext\": {\n" +
        "            \"bannertype\": \"rewarded\"\n" +
        "          },\n" +
        "          \"format\": [\n" +
        "            {\n" +
        "              \"h\": 480,\n" +
        "              \"w\": 320\n" +
        "            }\n" +
        "          ],\n" +
        "          \"h\": 480,\n" +
        "          \"id\": \"1\",\n" +
        "          \"pos\": 7,\n" +
        "          \"w\": 320\n" +
        "        },\n" +
        "        \"bidfloor\": 0.01,\n" +
        "        \"bidfloorcur\": \"USD\",\n" +
        "        \"displaymanager\": \"applovin\",\n" +
        "        \"displaymanagerver\": \"11.5.3\",\n" +
        "        \"exp\": 14400,\n" +
        "        \"ext\": {},\n" +
        "        \"id\": \"1\",\n" +
        "        \"instl\": 1,\n" +
        "        \"metric\": [\n" +
        "          {\n" +
        "            \"type\": \"session_depth_rewarded\",\n" +
        "            \"value\": 0,\n" +
        "            \"vendor\": \"EXCHANGE\"\n" +
        "          },\n" +
        "          {\n" +
        "            \"type\": \"session_depth_full\",\n" +
        "            \"value\": 2,\n" +
        "            \"vendor\": \"EXCHANGE\"\n" +
        "          },\n" +
        "          {\n" +
        "            \"type\": \"session_depth_banner\",\n" +
        "            \"value\": 17,\n" +
        "            \"vendor\": \"EXCHANGE\"\n" +
        "          },\n" +
        "          {\n" +
        "            \"type\": \"session_depth_medium_rectangle\",\n" +
        "            \"value\": 0,\n" +
        "            \"vendor\": \"EXCHANGE\"\n" +
        "          },\n" +
        "          {\n" +
        "            \"type\": \"session_depth_native\",\n" +
        "            \"value\": 0,\n" +
        "            \"vendor\": \"EXCHANGE\"\n" +
        "          },\n" +
        "          {\n" +
        "            \"type\": \"session_depth\",\n" +
        "            \"value\": 19,\n" +
        "            \"vendor\": \"EXCHANGE\"\n" +
        "          },\n" +
        "          {\n" +
        "            \"type\": \"session_duration\",\n" +
        "            \"value\": 0,\n" +
        "            \"vendor\": \"EXCHANGE\"\n" +
        "          }\n" +
        "        ],\n" +
        "        \"rwdd\": 1,\n" +
        "        \"secure\": 1,\n" +
        "        \"tagid\": \"56398b200faa52f1:\",\n" +
        "        \"video\": {\n" +
        "          \"api\": [\n" +
        "            3,\n" +
        "            5,\n" +
        "            6,\n" +
        "            7\n" +
        "          ],\n" +
        "          \"battr\": [\n" +
        "            1,\n" +
        "            2,\n" +
        "            5,\n" +
        "            8,\n" +
        "            9,\n" +
        "            14,\n" +
        "            17,\n" +
        "            16\n" +
        "          ],\n" +
        "          \"companiontype\": [\n" +
        "            1,\n" +
        "            2,\n" +
        "            3\n" +
        "          ],\n" +
        "          \"ext\": {\n" +
        "            \"videotype\": \"rewarded\"\n" +
        "          },\n" +
        "          \"h\": 480,\n" +
        "          \"linearity\": 1,\n" +
        "          \"maxduration\": 30,\n" +
        "          \"mimes\": [\n" +
        "            \"video/mp4\",\n" +
        "            \"video/3gpp\",\n" +
        "            \"video/3gpp2\",\n" +
        "            \"video/x-m4v\"\n" +
        "          ],\n" +
        "          \"minduration\": 5,\n" +
        "          \"placement\": 5,\n" +
        "          \"playbackmethod\": [\n" +
        "            1\n" +
        "          ],\n" +
        "          \"pos\": 7,\n" +
        "          \"protocols\": [\n" +
        "            2,\n" +
        "            3,\n" +
        "            7\n" +
        "          ],\n" +
        "          \"skipafter\": 5,\n" +
        "          \"skipmin\": 0,\n" +
        "          \"startdelay\": 0,\n" +
        "          \"w\": 320\n" +
        "        }\n" +
        "      }\n" +
        "    ],\n" +
        "    \"regs\": {\n" +
        "      \"ext\": {\n" +
        "        \"ccpa\": 0,\n" +
        "        \"gdpr\": 0,\n" +
        "        \"us_privacy\": \"1---\"\n" +
        "      }\n" +
        "    },\n" +
        "    \"source\": {\n" +
        "      \"ext\": {\n" +
        "        \"omidpn\": \"applovin\",\n" +
        "        \"omidpv\": \"1.3.30-Applovin\",\n" +
        "        \"schain\": {\n" +
        "          \"complete\": 1,\n" +
        "          \"nodes\": [\n" +
        "            {\n" +
        "              \"asi\": \"applovin.com\",\n" +
        "              \"hp\": 1,\n" +
        "              \"rid\": \"f85b46182602d7772eaaf742b49ec6e9af29aa3d\",\n" +
        "              \"sid\": \"7ab7d87e0c87cde6d64140beba796363\"\n" +
        "            }\n" +
        "          ],\n" +
        "          \"ver\": \"1.0\"\n" +
        "        }\n" +
        "      }\n" +
        "    },\n" +
        "    \"tmax\": 1000,\n" +
        "    \"user\": {\n" +
        "      \"ext\": {\n" +
        "        \"gdpr\": 0\n" +
        "      },\n" +
        "      \"id\": \"19cdbbba-db49-4384-8f7c-d11eefa11896\"\n" +
        "    }\n" +
        "  }"

    /**
     * Public compile-time constant, so Kotlin callers get the value inlined.
     * testPlacementIdRequestBody never touches the builder's URL, so the address a test request
     * goes to is whatever the caller sets, for example from this constant.
     */
    const val testPlacementIdApiUrl = "https://bidfnt-us.example/aequus"

    /**
     * Member extension on the Ktor request builder imported as b8. Inside it, this is the builder,
     * while BidRequestSamples is the dispatch receiver. A caller therefore needs the object in
     * scope, for example with(BidRequestSamples) {
     * builder.testPlacementIdRequestBody(AdFormatType.REWARDED) }. It changes the builder by
     * adding headers and returns the body string without attaching it, so the caller must still
     * set that string as the request body. Calling it twice on the same builder appends each
     * header a second time rather than replacing the first.
     */
    fun b8.testPlacementIdRequestBody(adFormat: AdFormatType): String {
        // Headers go in first, as a side effect on the receiver, and this is the only use of the
        // receiver; the returned body does not depend on them. For any format this adds seven
        // headers: six common ones and one creative name.
        addTestHeaders(this, adFormat)
        // The qualified call resolves to the object's private lookup, and the string comes back
        // unchanged. For BANNER the caller receives exactly bannerBidRequest, with its fixed
        // request id and device identifier.
        return BidRequestSamples.getTestBidRequest(adFormat)
    }

    /**
     * Maps an ad format to one of the three shared sample strings without copying or editing it.
     * The when is used as an expression with no else branch, so Kotlin requires it to cover every
     * AdFormatType value. Adding a format therefore stops compilation here until a branch is
     * written, and the CreativeName choice in addTestHeaders then needs a matching branch as well.
     */
    private fun getTestBidRequest(adFormat: AdFormatType): String {
        return when (adFormat) {
            // Banner requests get the single-impression 320x50 sample with instl 0.
            AdFormatType.BANNER -> bannerBidRequest
            // MREC shares the banner body, so its request still offers a 320x50 slot. Since
            // addTestHeaders also gives it the same creative name as BANNER, an MREC call produces
            // the same headers and body as a BANNER call.
            AdFormatType.MREC -> bannerBidRequest
            // Interstitial gets the sample whose impression carries both a banner and a video
            // object, with instl 1.
            AdFormatType.INTERSTITIAL -> interstitialBidRequest
            // Rewarded gets the only sample with rwdd 1 and rewarded ext markers on both its
            // banner and its video.
            AdFormatType.REWARDED -> rewardedBidRequest
        }
    }

    // Adds the ad-hoc test headers; the creative depends on the ad format.
    private fun addTestHeaders(pendingAd: b8, adFormat: AdFormatType) {
        // The headers DSL applies the block to the builder's header set. Each append adds a value
        // under that name alongside any value already there, so headers the caller set earlier are
        // kept.
        pendingAd.headers {
            // These first six headers are the same for every format, and their values are sent
            // verbatim as fixed strings; only the creative name appended after them varies.
            append("X-Moloco-Trace", "true")
            append("X-Moloco-AdHoc-Test", "true")
            // The campaign, ad group and creative group values are constants shared by all four
            // formats. A change to any of them affects banner, MREC, interstitial and rewarded
            // test requests alike.
            append("X-Moloco-AdHoc-Test-Campaign", "rTTVEM15tCC0xqJD")
            append("X-Moloco-AdHoc-Test-SupressFiltering", "true")
            append("X-Moloco-AdHoc-Test-AdGroup", "oXdABKiEScl0AoRi")
            append("X-Moloco-AdHoc-Test-CreativeGroup", "OuTHLFILrFNagIUg")
            // Exactly one CreativeName header is appended per call. The formats fall into two
            // pairs, and each pair shares one creative value. The pairing matches the two body
            // shapes: banner only for BANNER and MREC, banner plus video for INTERSTITIAL and
            // REWARDED.
            when (adFormat) {
                // BANNER and MREC, whose bodies are both the banner sample, share this creative
                // name.
                AdFormatType.BANNER, AdFormatType.MREC -> append("X-Moloco-AdHoc-Test-CreativeName", "NUeg93Q9Ydfvnyp7")
                // INTERSTITIAL and REWARDED, whose bodies both include a video object, share the
                // other creative name. The test creative therefore does not tell a rewarded
                // request from an interstitial one; only the rwdd flag and the rewarded ext
                // markers in the body do.
                AdFormatType.INTERSTITIAL, AdFormatType.REWARDED -> append("X-Moloco-AdHoc-Test-CreativeName", "Yi8uvevHyU7LOzI7")
            }
        }
    }
}
