package com.yy.only.service;
