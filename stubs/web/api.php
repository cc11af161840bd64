{"views": 4821, "donors": [
  {"userid": "20871", "donorName": "Maple_Miner", "donorLine": "Keep up the good work!", "donorSkin": "Maple_Miner", "amount": "25"},
  {"userid": "31544", "donorName": "Quartzbeard", "donorLine": "Best shop plug-in around", "donorSkin": "Quartzbeard", "amount": "50"},
  {"userid": "40210", "donorName": "PebbleTrader", "donorLine": "Thanks for the updates", "donorSkin": "PebbleTrader", "amount": "10"},
  {"userid": "52977", "donorName": "TinyTipper", "donorLine": "A small thank-you", "donorSkin": "TinyTipper", "amount": "5"}
]}
